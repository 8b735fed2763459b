/*
 * Replaces Robolectric's tab-related shadows with empty ones, so that the framework's own TabHost
 * and TabActivity code runs and each tab's activity really starts. The empty classes keep the
 * shadow hierarchy of their parents. Sandbox answers that no intent targets an SDK sandbox, so
 * starting tab activities takes the normal path.
 */
package com.dorrono;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost, TabSpec, ActivityGroup and TabActivity shadows fake the tabs, so a
 * tab's activity never starts. These empty shadows, named in robolectric.properties, take their
 * place and let the real framework run the tabs.
 */
public class RealTabs {
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}

	/**
	 * The class is not in the public SDK jar, so Robolectric finds it by name alone.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class Sandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
