package com.dorrono.constants;

import android.media.AudioFormat;

/**
 * Constantes de la aplicacion
 * */
public class Constants {
	
	
	/**
	 * Constante para el retardo
	 * */
	public final static int RETARDO = 750;
	
	
	/**
	 * Nombre de las preferences de la valoracion de la aplicacion
	 * */
	public final static String SHARED_PREFERENCES_NAME = "apprater_idiotizer";
	
	/**
	 * Volumen minimo del microfono
	 * */
	public final static int MIC_VOLUME_MIN = 95;
	
	/**
	 * Cantidad de volumen del microfono para calcular los %
	 * */
	public final static float MIC_VOLUME_INCREASE = 0.65f;
	 
	
	
	/**
	 * Nombre de la carpeta donde se guardaran las grabaciones
	 * */
	public final static String AUDIO_RECORDER_FOLDER = "IdiotizerPro";
	
	/**
	 * Fichero temporal que se genera para crear el WAV
	 * */
	public final static String AUDIO_RECORDER_TEMP_FILE = "record_temp.raw";
	
	/**
	 * Extension de los ficheros de audio 
	 * */
	public final static String AUDIO_RECORDER_FILE_EXT_WAV = ".wav";
	
	
	
	/**
	 * Frecuencia de 44100 Hz.
	 * Frecuencia a la que se graba el sonido
	 * */
	public static final int RECORDER_SAMPLERATE = 44100;
	
	/**
	 * Canales a usar: mono
	 * */
	public static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	
	/**
	 * Formato de codificacion de 16 bits
	 * */
	public static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	
	/**
	 *16 bits por muestra
	 * */
	public static final int RECORDER_BPP = 16;
	
	
	
	/**
	 * Nombre del paquete en el market
	 * */
	public static final String APP_PNAME = "com.dorrono";
	
	/**
	 * Los dias que tienen que pasar para que vuelva a generarse la ventana emergente de valoracion
	 * */
	public static final int DAYS_UNTIL_PROMPT = 3;
	
	/**
	 * Las veces que se abre la app para que vuelva a salir la ventana emergente
	 * */
	public static final int LAUNCHES_UNTIL_PROMPT = 7;
	
	
	
	
	
}
