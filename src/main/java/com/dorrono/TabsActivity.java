/*
 * Loops microphone input back to the speaker from a worker thread. Toggling on builds the
 * recorder, the track and, when recording is enabled, a temp file stream, then starts the thread.
 * The thread reads buffers, applies gain, writes the raw result to the temp file, delays it and
 * plays it. Toggling off clears the running flag, joins the thread, releases the audio objects and
 * wraps the temp file in a WAV header. The static fields are shared by the UI thread and the
 * worker.
 */
package com.dorrono;

import android.app.TabActivity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.widget.CompoundButton;
import android.widget.TabHost;
import android.widget.ToggleButton;

import com.dorrono.constants.Constants;
import com.dorrono.opciones.Opciones;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * The app's start: the Grabaciones and Opciones tabs, and the ToggleIdiotizar toggle that plays the
 * microphone back Opciones.getRetardo() ms later, times Opciones.getMic_volume(). With
 * Opciones.isGrabar() the session is also saved as a .wav in the recordings folder.
 */
public class TabsActivity extends TabActivity {
	/**
	 * These statics live longer than any activity instance; each start replaces them, and the stop
	 * that follows uses them.
	 */
	private static AudioRecord recorder = null;
	private static AudioTrack player = null;
	private static Thread idiotizador = null;
	private static FileOutputStream grabacion = null;
	private static File temp = null;
	/**
	 * It is volatile so that the worker thread sees the stop that the UI thread sets.
	 */
	private static volatile boolean idiotizando = false;
	/**
	 * Set by updatePlayer(): the loop takes the delay from Opciones again before its next buffer.
	 */
	private static volatile boolean retardoCambiado = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		requestPermissions(new String[] {android.Manifest.permission.RECORD_AUDIO,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("grabaciones").setIndicator(getString(R.string.tab_grabaciones))
				.setContent(new Intent(this, GrabacionesActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("opciones").setIndicator(getString(R.string.tab_opciones))
				.setContent(new Intent(this, OpcionesActivity.class)));

		ToggleButton toggleIdiotizar = findViewById(R.id.ToggleIdiotizar);
		toggleIdiotizar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// An IOException is only printed, and the toggle keeps its new checked state even
				// when starting or stopping failed.
				try {
					if (isChecked) {
						startIdiotizar();
					} else {
						stopIdiotizar();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A running loop uses the new Opciones.getRetardo() from its next buffer on; a stopped one reads
	 * it when it starts.
	 */
	public static void updatePlayer() {
		retardoCambiado = true;
	}

	private static void startIdiotizar() throws IOException {
		// One size serves the recorder, the track and the worker's buffer, so each read fits in a
		// single write.
		int bufferSize = AudioRecord.getMinBufferSize(Constants.RECORDER_SAMPLERATE,
				Constants.RECORDER_CHANNELS, Constants.RECORDER_AUDIO_ENCODING);
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, Constants.RECORDER_SAMPLERATE,
				Constants.RECORDER_CHANNELS, Constants.RECORDER_AUDIO_ENCODING, bufferSize);
		player = new AudioTrack(AudioManager.STREAM_MUSIC, Constants.RECORDER_SAMPLERATE,
				Constants.RECORDER_CHANNELS, Constants.RECORDER_AUDIO_ENCODING, bufferSize, AudioTrack.MODE_STREAM);
		// The grabacion stream is set only here; when it is null, the loop and stopIdiotizar skip
		// every recording step.
		if (Opciones.getInstance().isGrabar()) {
			File folder = new File(Environment.getExternalStorageDirectory(), Constants.AUDIO_RECORDER_FOLDER);
			folder.mkdirs();
			temp = new File(folder, Constants.AUDIO_RECORDER_TEMP_FILE);
			grabacion = new FileOutputStream(temp);
		}
		// Both devices run, and idiotizando is true, before the thread starts, so its first read
		// and write find them ready.
		recorder.startRecording();
		player.play();
		idiotizando = true;
		idiotizador = new Thread(new Runnable() {
			public void run() {
				try {
					idiotizar(new byte[bufferSize]);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		idiotizador.start();
	}

	/**
	 * Reads the microphone buffer by buffer, applies the gain, records, and writes each buffer to the
	 * track through a delay line: a ring of retardo ms of samples, silent at first, that gives back
	 * what it took in that long ago.
	 */
	private static void idiotizar(byte[] buffer) throws IOException {
		byte[] linea = null;
		int pos = 0;
		while (idiotizando) {
			int leidos = recorder.read(buffer, 0, buffer.length);
			// The line is built on the first buffer and again after any delay change; the new
			// array is all zeros, so the new delay starts with silence.
			if (linea == null || retardoCambiado) {
				// The flag is cleared before the delay is read, so a change that arrives after
				// this point sets it again and forces another rebuild.
				retardoCambiado = false;
				// Multiplying before dividing keeps whole-millisecond precision. At 44100 Hz and
				// 16 bits, 750 ms gives 750*44100/1000 = 33075 samples, or 66150 bytes.
				linea = new byte[Opciones.getInstance().getRetardo() * Constants.RECORDER_SAMPLERATE / 1000
						* Constants.RECORDER_BPP / 8];
				pos = 0;
			}
			// The gain is read again for every buffer, so a new volume takes effect from the next
			// read.
			float mic_volume = Opciones.getInstance().getMic_volume();
			// The step of 2 walks the samples; an odd trailing byte is left as it is.
			for (int i = 0; i + 1 < leidos; i += 2) {
				// Little-endian 16-bit samples, clipped to that range once the gain is applied
				int muestra = (int) (((buffer[i] & 0xFF) | (buffer[i + 1] << 8)) * mic_volume);
				muestra = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, muestra));
				// The clipped value is stored back as its low byte and then its high byte, in
				// place, so the file and the delay line get the amplified samples.
				buffer[i] = (byte) muestra;
				buffer[i + 1] = (byte) (muestra >> 8);
			}
			// The recording is taken before the delay line, so the saved file holds the gained
			// samples without the delay.
			if (grabacion != null) {
				grabacion.write(buffer, 0, leidos);
			}
			// Each byte swaps with the oldest byte in the ring. With a zero delay the line is
			// empty and the buffer passes through unchanged.
			for (int i = 0; i < leidos && linea.length > 0; i++) {
				byte retardado = linea[pos];
				linea[pos] = buffer[i];
				buffer[i] = retardado;
				pos = (pos + 1) % linea.length;
			}
			player.write(buffer, 0, leidos);
		}
	}

	private static void stopIdiotizar() throws IOException {
		// The thread must finish its current buffer before the recorder and the track are released
		// underneath it, hence the join first.
		idiotizando = false;
		try {
			idiotizador.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		recorder.stop();
		recorder.release();
		player.stop();
		player.release();
		if (grabacion != null) {
			// The stream is closed before guardarWav reads the temp file's length, so every
			// written byte is counted.
			grabacion.close();
			grabacion = null;
			guardarWav();
		}
	}

	/**
	 * Turns the temp file into a new .wav named by the time it is saved: a 44-byte RIFF header for
	 * mono 16-bit PCM, then the recorded samples. The recordings tab lists it when shown again.
	 */
	private static void guardarWav() throws IOException {
		String nombre = String.valueOf(System.currentTimeMillis());
		// The int cast limits the data size that the header can state.
		int datos = (int) temp.length();
		ByteBuffer cabecera = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		// Both RIFF size fields are little-endian. The total is 36 plus the data length, that is,
		// the file minus 8 bytes. The byte rate at 44100 Hz and 16 bits mono is 44100*16/8 =
		// 88200, and the block align is 2.
		cabecera.put("RIFF".getBytes()).putInt(36 + datos).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(Constants.RECORDER_SAMPLERATE)
				.putInt(Constants.RECORDER_SAMPLERATE * Constants.RECORDER_BPP / 8)
				.putShort((short) (Constants.RECORDER_BPP / 8)).putShort((short) Constants.RECORDER_BPP)
				.put("data".getBytes()).putInt(datos);
		// The header is written first and then the raw samples are copied after it, so the data
		// starts at byte 44.
		FileOutputStream wav = new FileOutputStream(new File(temp.getParentFile(), nombre + Constants.AUDIO_RECORDER_FILE_EXT_WAV));
		wav.write(cabecera.array());
		Files.copy(temp.toPath(), wav);
		wav.close();
		temp.delete();
		// Only the base name goes into the shared list, without the .wav extension.
		GrabacionesActivity.fileNames.add(nombre);
	}
}
