/*
 * A single process-wide instance holds the animation speed level and tells registered listeners
 * when it changes. The settings screen writes the level, and each wallpaper engine listens for it,
 * so both share this one object.
 */
package com.rennolix.lw.flag3d;

import java.util.ArrayList;

public class Config {
	
private static final Config INSTANCE = new Config();
	
	public static Config getInstance(){
		return INSTANCE;
	}
	
	private Config(){
	}
	
	/**
	 * Animation Speed.
	 */
	int animationSpeed = 3; //normal speed at the beginning
	
	ArrayList<IConfigListener> configListeners = new ArrayList<Config.IConfigListener>();
	
	public static interface IConfigListener{
		public void onAnimationSpeedValueChanged(int speedInt);
	}
	
	public void addConfigListener(IConfigListener configListener){
		configListeners.add(configListener);
	}
	
	public void removeConfigListener(IConfigListener configListener){
		configListeners.remove(configListener);
	}
	
	public void clearConfigListeners(){
		configListeners.clear();
	}

	public int getAnimationSpeed() {
		return animationSpeed;
	}

	/**
	 * Listeners run only when the new level differs from the stored one, so setting the same level
	 * twice fires nothing. They are called synchronously on the caller's thread, in the order they
	 * were registered.
	 */
	public void setAnimationSpeed(int animationSpeed) {
		if(this.animationSpeed!=animationSpeed){
			this.animationSpeed = animationSpeed;
			for (IConfigListener configListener : configListeners) {
				configListener.onAnimationSpeedValueChanged(animationSpeed);
			}
		}
	}
	
	
	
}
