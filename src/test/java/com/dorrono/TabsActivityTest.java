/*
 * Runs TabsActivity's loopback under Robolectric with a scripted microphone and records every byte
 * written to the track. Each session clicks the toggle on, optionally changes a setting while the
 * microphone holds a given buffer, waits until all samples have been read, and clicks it off. The
 * output is then compared sample by sample with the expected delay and gain, with a tolerance of 1
 * for float rounding. Other tests cover the tab layout and the WAV file that is saved when
 * recording is on.
 */
package com.dorrono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {
	/** Samples in one read: the recorder's buffer, 22050 bytes on this host. */
	private static final int BUFFER = 11025;
	/** Samples in 750 ms, the delay of one retardoBar step. */
	private static final int STEP = 33075;

	private TabsActivity tabs;
	private OpcionesActivity opciones;
	private final ByteArrayOutputStream speaker = new ByteArrayOutputStream();
	private AudioTrack track;
	private AudioRecord recorder;

	/**
	 * Gives the samples in reads of up to the size asked, then reads nothing; it holds the read of
	 * buffer `pause` until the test releases it.
	 */
	private class Microphone implements ShadowAudioRecord.AudioRecordSource {
		final short[] samples;
		final int pause;
		final Semaphore held = new Semaphore(0);
		final Semaphore release = new Semaphore(0);
		volatile int read = 0;
		volatile boolean done = false;

		Microphone(short[] samples, int pause) {
			this.samples = samples;
			this.pause = pause;
		}

		@Override
		public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
			// The hold happens only at the start of buffer number pause: with pause 2 it happens
			// just before byte 44100. A pause of -1 never holds.
			if (read / 2 / BUFFER == pause && read % (2 * BUFFER) == 0) {
				held.release();
				release.acquireUninterruptibly();
			}
			// Once the samples run out, n is 0, so later reads give nothing while the loop keeps
			// going.
			int n = Math.min(size, samples.length * 2 - read);
			ByteBuffer.wrap(data, offset, n).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples, read / 2, n / 2);
			read += n;
			// done is what session waits for before it turns the toggle off.
			done = read == samples.length * 2;
			return n;
		}
	}

	@Before
	public void setUp() {
		tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		// Switching to the options tab makes its activity exist, so the seek bars and the checkbox
		// can be reached.
		tabs.getTabHost().setCurrentTab(1);
		opciones = (OpcionesActivity) tabs.getCurrentActivity();
		// Every track write is appended to speaker in order, and the track is kept so that its
		// state can be checked after the stop.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			this.track = track;
			speaker.write(data, 0, data.length);
		});
	}

	private void setBar(int id, int progress) {
		SeekBar bar = opciones.findViewById(id);
		bar.setProgress(progress);
		// setProgress alone does not end a drag, so the stop-tracking callback is called as a
		// user's release would.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	private ToggleButton toggle() {
		return tabs.findViewById(R.id.ToggleIdiotizar);
	}

	/** Idiotizes the microphone's samples from toggle on to toggle off, running atPause at its pause. */
	private void session(Microphone microphone, Runnable atPause) throws InterruptedException {
		ShadowAudioRecord.setSourceProvider(audioRecord -> {
			recorder = audioRecord;
			return microphone;
		});
		toggle().performClick();
		if (atPause != null) {
			// The worker is now blocked inside the read at the pause, so the change lands exactly
			// between two buffers.
			microphone.held.acquire();
			atPause.run();
			microphone.release.release();
		}
		while (!microphone.done) {
			Thread.sleep(1);
		}
		toggle().performClick();
	}

	private static short[] ramp(int length, int step) {
		short[] samples = new short[length];
		for (int i = 0; i < length; i++) {
			// With a large step the cast to short wraps, so the ramp also covers negative samples.
			samples[i] = (short) (i * step);
		}
		return samples;
	}

	private static short scaled(short sample, float gain) {
		return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, (int) (sample * gain)));
	}

	private static float gain(int progress) {
		// For example, gain(0) is tan(0.95), about 1.40, and gain(50) is tan(1.275), about 3.22.
		return (float) Math.tan((95.0F + 0.65F * progress) / 100.0);
	}

	private short[] heard() {
		short[] samples = new short[speaker.size() / 2];
		ByteBuffer.wrap(speaker.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
		return samples;
	}

	@Test
	public void startsWithBothTabsAndTheToggle() {
		TabWidget tabWidget = tabs.getTabWidget();
		assertEquals(2, tabWidget.getTabCount());
		assertEquals("Grabaciones", ((TextView) tabWidget.getChildTabViewAt(0).findViewById(android.R.id.title)).getText());
		assertEquals("Opciones", ((TextView) tabWidget.getChildTabViewAt(1).findViewById(android.R.id.title)).getText());
		assertFalse(toggle().isChecked());
		tabs.getTabHost().setCurrentTab(0);
		assertTrue(tabs.getCurrentActivity() instanceof GrabacionesActivity);
	}

	@Test
	public void idiotizesAfterTheDelayTimesTheGainAndReleasesOnOff() throws Exception {
		setBar(R.id.retardoBar, 1);
		setBar(R.id.micVolumeBar, 0);
		short[] in = ramp(6 * BUFFER, 1);
		session(new Microphone(in, -1), null);
		short[] out = heard();
		assertEquals(in.length, out.length);
		for (int i = 0; i < out.length; i++) {
			// With retardoBar at 1, the first STEP samples come from the silent line. After that,
			// each output sample is the input from 750 ms earlier, times the gain.
			assertEquals(i < STEP ? 0 : scaled(in[i - STEP], gain(0)), out[i], 1);
		}
		// Both objects report uninitialized because the toggle-off released them.
		assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
		assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getState());
	}

	@Test
	public void aNewDelayCountsAtOnceWhileRunning() throws Exception {
		setBar(R.id.retardoBar, 0);
		setBar(R.id.micVolumeBar, 0);
		short[] in = ramp(8 * BUFFER, 1);
		session(new Microphone(in, 2), () -> setBar(R.id.retardoBar, 2));
		short[] out = heard();
		int change = 2 * BUFFER;
		for (int i = 0; i < out.length; i++) {
			// Before the change the delay is zero. After it the delay is 2*STEP, and the fresh
			// line makes outputs silent until their source is past the change.
			int at = i < change ? i : i - 2 * STEP;
			assertEquals(i >= change && at < change ? 0 : scaled(in[at], gain(0)), out[i], 1);
		}
	}

	@Test
	public void aNewMicVolumeCountsFromTheNextBufferClipped() throws Exception {
		setBar(R.id.retardoBar, 0);
		setBar(R.id.micVolumeBar, 0);
		SeekBar micVolumeBar = opciones.findViewById(R.id.micVolumeBar);
		// At the bar's maximum of 95 the tangent's argument is (95+61.75)/100 = 1.5675, still
		// below pi/2, so the gain keeps rising with no jump to negative values.
		assertTrue(micVolumeBar.getMax() <= 95 && gain(micVolumeBar.getMax()) > gain(micVolumeBar.getMax() - 1));
		short[] in = ramp(4 * BUFFER, 7);
		session(new Microphone(in, 2), () -> setBar(R.id.micVolumeBar, 50));
		short[] out = heard();
		for (int i = 0; i < out.length; i++) {
			// The first two buffers use the old gain, and the change applies from buffer 2, the
			// one the pause held.
			assertEquals(scaled(in[i], gain(i < 2 * BUFFER ? 0 : 50)), out[i], 1);
		}
		// The sample there is -28258: times tan(1.275) it is clipped
		assertEquals(Short.MIN_VALUE, out[2 * BUFFER + 2000]);
	}

	@Test
	public void recordsASessionToANewWavOnlyWithTheBoxOn() throws Exception {
		setBar(R.id.retardoBar, 1);
		setBar(R.id.micVolumeBar, 0);
		CheckBox grabar = opciones.findViewById(R.id.grabarCheckbox);
		grabar.performClick();
		assertEquals(opciones.getString(R.string.grabar_on), grabar.getText());
		short[] in = ramp(3 * BUFFER, 3);
		session(new Microphone(in, -1), null);

		File folder = new File(Environment.getExternalStorageDirectory(), "IdiotizerPro");
		String[] files = folder.list();
		assertEquals(1, files.length);
		assertTrue(files[0].endsWith(".wav"));
		byte[] wav = Files.readAllBytes(new File(folder, files[0]).toPath());
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		// The header written for 16-bit mono at 44100 Hz: a byte rate of 88200, a block align of
		// 2, and data of 2 bytes per sample.
		header.put("RIFF".getBytes()).putInt(36 + 2 * in.length).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(44100).putInt(88200)
				.putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * in.length);
		assertArrayEquals(header.array(), Arrays.copyOf(wav, 44));
		ByteBuffer data = ByteBuffer.wrap(wav, 44, wav.length - 44).order(ByteOrder.LITTLE_ENDIAN);
		// The saved samples are gained but not delayed, even though retardoBar is at 1.
		for (short sample : in) {
			assertEquals(scaled(sample, gain(0)), data.getShort(), 1);
		}
		String name = files[0].substring(0, files[0].length() - 4);
		tabs.getTabHost().setCurrentTab(0);
		// The new file's base name must be the only row in the recordings tab.
		assertEquals(name, ((GrabacionesActivity) tabs.getCurrentActivity()).getListView().getItemAtPosition(0));

		grabar.performClick();
		assertEquals(opciones.getString(R.string.grabar_off), grabar.getText());
		session(new Microphone(in, -1), null);
		// With the box off, a second session leaves the folder holding only the first file.
		assertArrayEquals(new String[] {files[0]}, folder.list());
	}
}
