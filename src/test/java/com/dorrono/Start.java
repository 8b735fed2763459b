/*
 * Starts TabsActivity in Robolectric the way a launch would, then prints each tab's title, the
 * toggle's label, the current tab activity's class name and the recordings it lists. It asserts
 * nothing: it only prints what a user would see on first start.
 */
package com.dorrono;

import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -B -q test -Dtest=Start): launches TabsActivity as Android does, under
 * Robolectric, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		TabWidget tabWidget = tabs.getTabWidget();
		for (int i = 0; i < tabWidget.getTabCount(); i++) {
			TextView title = tabWidget.getChildTabViewAt(i).findViewById(android.R.id.title);
			System.out.println("Pestaña: " + title.getText());
		}
		System.out.println("Botón: " + ((TextView) tabs.findViewById(R.id.ToggleIdiotizar)).getText());
		// The first tab is current after setup, so the cast to GrabacionesActivity holds.
		ListView list = ((GrabacionesActivity) tabs.getCurrentActivity()).getListView();
		System.out.println(tabs.getCurrentActivity().getClass().getSimpleName() + ": " + list.getCount() + " grabaciones");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
	}
}
