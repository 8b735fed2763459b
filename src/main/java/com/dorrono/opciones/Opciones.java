package com.dorrono.opciones;

/**
 * Opciones del juego que hay que recoger para todos los sitios
 * */
public class Opciones {
	
	private static Opciones _instance;
	
	//Si se graba la partida o no
	private boolean grabar = false;
	//Retardo
	private int retardo = 0;
	//El volumen minimo de entrada para los calculos
	private float mic_volume = (float) Math.tan(0.95);
	
	/**
	 * Private so instances come only from getInstance.
	 */
	private Opciones() {}
	
	/**
	 * Synchronized so two threads making the first call together cannot each create an instance;
	 * all callers share the same options.
	 */
	public static synchronized Opciones getInstance(){
		
		if(_instance == null){
			_instance = new Opciones();
		}
	    return _instance;
	}

	public boolean isGrabar() {
		return grabar;
	}

	public void setGrabar(boolean grabar) {
		this.grabar = grabar;
	}

	public int getRetardo() {
		return retardo;
	}

	public void setRetardo(int retardo) {
		this.retardo = retardo;
	}

	public float getMic_volume() {
		return mic_volume;
	}

	public void setMic_volume(float mic_volume) {
		this.mic_volume = mic_volume;
	}
	
	
	

}
