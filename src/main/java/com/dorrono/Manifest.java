/*
 * Holds the package's custom permission name as a string constant.
 */
package com.dorrono;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.dorrono.permission.C2D_MESSAGE";
  }
}
