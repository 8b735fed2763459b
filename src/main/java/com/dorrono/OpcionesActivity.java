/*
 * Options screen that copies each control's value into the shared Opciones singleton as soon as
 * the user sets it. The recording checkbox stores its state and swaps its label between the on and
 * off texts. The delay bar stores its progress times the step Constants.RETARDO and then calls
 * TabsActivity.updatePlayer, so that call comes right after the new value is saved. The mic bar
 * turns its progress into a gain through a tangent curve. Both bars write only when the finger
 * lifts, because their onProgressChanged handlers are empty.
 */
package com.dorrono;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.dorrono.constants.Constants;
import com.dorrono.opciones.Opciones;

public class OpcionesActivity extends Activity {
	private final String logClass = "OpcionesActivity";
	private CheckBox grabarCheckbox = null;
	private SeekBar retardoBar = null;
    private SeekBar micVolumeBar = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_opciones);
		
		grabarCheckbox = findViewById(R.id.grabarCheckbox);
		grabarCheckbox.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
			public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
				Opciones.getInstance().setGrabar(isChecked);
				if(isChecked) {
					grabarCheckbox.setText(R.string.grabar_on);
				} else {
					grabarCheckbox.setText(R.string.grabar_off);
				}
			}
		});
		
		retardoBar = findViewById(R.id.retardoBar);
		retardoBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.i(logClass, "RetardoBar: " + seekBar.getProgress());
				// Delay grows in steps of 750 per progress unit
				Opciones.getInstance().setRetardo(seekBar.getProgress() * Constants.RETARDO);
				TabsActivity.updatePlayer();
			}
		});

		micVolumeBar = findViewById(R.id.micVolumeBar);
		micVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {		
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.i(logClass, "MicVolumeBar: " + seekBar.getProgress());
				// Map the bar position onto a tangent curve for the mic gain
				float mic_volume = (float) Math.tan((Constants.MIC_VOLUME_MIN + Constants.MIC_VOLUME_INCREASE * seekBar.getProgress()) / 100.0);
				Opciones.getInstance().setMic_volume( mic_volume );
			}
		});
	}
}
