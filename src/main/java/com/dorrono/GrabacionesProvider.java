/*
 * Serves recordings from the recordings folder on external storage to other apps, read-only. Only
 * openFile and getType do any work: the file is the URI's last path segment inside that folder,
 * and every URI reports the WAV type. There is no table behind the provider, so query, insert,
 * delete and update change nothing.
 */
package com.dorrono;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.dorrono.constants.Constants;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves a recording of the IdiotizerPro folder read-only as content://com.dorrono.grabaciones/NAME.wav,
 * so that the app it is shared with can open it. Only the URIs that a share grants reach it.
 */
public class GrabacionesProvider extends ContentProvider {
	public static final String AUTHORITY = "com.dorrono.grabaciones";

	@Override
	public boolean onCreate() {
		// Nothing is prepared here, because openFile rebuilds the folder path on every call.
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The requested mode is ignored, so a writer gets a read-only descriptor too, and a
		// missing file ends in FileNotFoundException.
		File dir = new File(Environment.getExternalStorageDirectory(), Constants.AUDIO_RECORDER_FOLDER);
		return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "audio/wav";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The null cursor and the zero counts that follow mean no rows exist, since only the file
		// stream is offered.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
