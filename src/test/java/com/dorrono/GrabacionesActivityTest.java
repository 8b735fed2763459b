/*
 * Drives the recordings tab through a real TabsActivity under Robolectric. Before each test a
 * folder on emulated external storage holds two empty .wav files and a text file. The tests check
 * that only WAV base names are listed, that a missing or unreadable folder is handled, how
 * playback reacts to taps and failures, and what sharing, renaming and deleting from the
 * long-press menu do to files and rows. The helpers long-press the take1 row, pick a menu entry
 * and press dialog buttons, idling the main looper after each step so posted work finishes.
 */
package com.dorrono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GrabacionesActivityTest {
	private File folder;
	private GrabacionesActivity grabaciones;

	@Before
	public void setUp() throws Exception {
		folder = new File(Environment.getExternalStorageDirectory(), "IdiotizerPro");
		folder.mkdirs();
		new File(folder, "take1.wav").createNewFile();
		new File(folder, "take2.wav").createNewFile();
		new File(folder, "notas.txt").createNewFile();
		// The first tab added is the current one, so getCurrentActivity gives the recordings
		// activity.
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		grabaciones = (GrabacionesActivity) tabs.getCurrentActivity();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView list() {
		return grabaciones.getListView();
	}

	private Object[] listed() {
		Object[] items = new Object[list().getCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = list().getItemAtPosition(i);
		}
		// Sorting makes the comparisons independent of the order in which the list shows its rows.
		Arrays.sort(items);
		return items;
	}

	/** Long-presses the row of take1 and picks a context-menu item: 0 share, 1 rename, 2 delete. */
	private AlertDialog menu(int item) {
		// The row index comes from fileNames, which assumes that the list rows follow that list's
		// order.
		int row = GrabacionesActivity.fileNames.indexOf("take1");
		// The child view at that index gets the long press, which opens the context-menu dialog.
		list().getChildAt(row).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog that the chosen item opens becomes the latest one, for example the rename or
		// delete dialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTheWavFilesByBaseName() {
		assertEquals(Arrays.asList("take1", "take2"), Arrays.asList(listed()));
	}

	@Test
	public void makesTheFolderWhenMissingAndListsNothingWhenItCannotBeListed() throws Exception {
		new File(folder, "take1.wav").delete();
		new File(folder, "take2.wav").delete();
		new File(folder, "notas.txt").delete();
		// With the folder gone, creating the activity must make it again. Replacing it with a
		// plain file then makes listing fail, which must give zero rows instead of an error.
		folder.delete();
		Robolectric.buildActivity(GrabacionesActivity.class).setup();
		assertTrue(folder.isDirectory());
		folder.delete();
		folder.createNewFile();
		assertEquals(0, Robolectric.buildActivity(GrabacionesActivity.class).setup().get().getListView().getCount());
	}

	/** What the player is given for the recording of that name. */
	private DataSource source(Object name) {
		return DataSource.toDataSource(new File(folder, name + ".wav").getAbsolutePath());
	}

	@Test
	public void aTapPlaysTheRecordingAndASecondReleasesTheFirstPlayer() {
		for (String name : new String[] {"take1", "take2"}) {
			// The media info, a 1000 ms duration with no preparation delay, lets the shadow player
			// prepare and play each file.
			ShadowMediaPlayer.addMediaInfo(source(name), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		list().performItemClick(list().getChildAt(0), 0, 0);
		MediaPlayer first = GrabacionesActivity.player;
		assertTrue(first.isPlaying());
		ShadowMediaPlayer shadowFirst = Shadow.extract(first);
		assertEquals(source(list().getItemAtPosition(0)), shadowFirst.getDataSource());
		list().performItemClick(list().getChildAt(1), 1, 1);
		// The END state shows that the first player was released when the second tap made a new
		// one.
		assertEquals(ShadowMediaPlayer.State.END, shadowFirst.getState());
		assertTrue(GrabacionesActivity.player.isPlaying());
	}

	@Test
	public void aFailedPlayIsToldAndTheNextTapStillPlays() {
		// As on a device, a call that the player's state does not allow fails.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		// setDataSource throws for whatever recording sits in row 0, so that tap must show the
		// error toast rather than start playing.
		ShadowMediaPlayer.addException(source(list().getItemAtPosition(0)), new IOException("corrupt"));
		ShadowMediaPlayer.addMediaInfo(source(list().getItemAtPosition(1)), new ShadowMediaPlayer.MediaInfo(1000, 0));
		list().performItemClick(list().getChildAt(0), 0, 0);
		assertEquals(grabaciones.getString(R.string.grabaciones_reproducir_error), ShadowToast.getTextOfLatestToast());
		list().performItemClick(list().getChildAt(1), 1, 1);
		assertTrue(GrabacionesActivity.player.isPlaying());
	}

	@Test
	public void sharesTheFileAsWav() throws Exception {
		// Known bytes make it possible to check that the stream offered in the share holds the
		// file's contents.
		Files.write(new File(folder, "take1.wav").toPath(), new byte[] {1, 2, 3});
		menu(0);
		Intent chooser = shadowOf(grabaciones.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/wav", send.getType());
		// The stream is opened through the content resolver, the way a receiving app would open
		// it.
		try (InputStream in = grabaciones.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
			assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
		}
	}

	private void rename(String newName) {
		AlertDialog dialog = menu(1);
		((EditText) shadowOf(dialog).getView()).setText(newName);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void renamesTheFileAndItsEntryToTheTrimmedName() {
		// The spaces around the name must be dropped before the file and its row are renamed.
		rename(" take3 ");
		assertFalse(new File(folder, "take1.wav").exists());
		assertTrue(new File(folder, "take3.wav").exists());
		assertEquals(Arrays.asList("take2", "take3"), Arrays.asList(listed()));
	}

	@Test
	public void refusesANameInUseOrAnEmptyOne() {
		for (String newName : new String[] {"take2", "  "}) {
			// Resetting the toasts makes each round assert its own error, not the previous one's.
			ShadowToast.reset();
			rename(newName);
			assertEquals(grabaciones.getString(R.string.grabaciones_editar_error), ShadowToast.getTextOfLatestToast());
			assertTrue(new File(folder, "take1.wav").exists());
			assertEquals(Arrays.asList("take1", "take2"), Arrays.asList(listed()));
		}
		// After both refusals the folder still holds exactly the original three files, so nothing
		// was moved or created.
		assertEquals(Arrays.asList("notas.txt", "take1.wav", "take2.wav"), Arrays.asList(sorted(folder.list())));
	}

	private static String[] sorted(String[] names) {
		Arrays.sort(names);
		return names;
	}

	@Test
	public void deletesOnSiAndKeepsOnNo() {
		// The negative button keeps the file and the row. The positive one, after the message
		// names take1, deletes both.
		press(menu(2), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(folder, "take1.wav").exists());
		assertEquals(Arrays.asList("take1", "take2"), Arrays.asList(listed()));
		AlertDialog dialog = menu(2);
		assertEquals(grabaciones.getString(R.string.grabaciones_eliminar_title, "take1"), shadowOf(dialog).getMessage());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(folder, "take1.wav").exists());
		assertEquals(Arrays.asList("take2"), Arrays.asList(listed()));
	}
}
