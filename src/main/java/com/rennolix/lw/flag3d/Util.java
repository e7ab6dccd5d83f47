/*
 * Static helpers: the key string that CodeReader uses, and a uniform random float in the range
 * [fMin, fMax).
 */
package com.rennolix.lw.flag3d;

import java.util.Random;

public class Util {
	
	private Util(){
		
	}
	
	static final Random RANDOM = new Random();
	
	public static final String PASS = "YOUR_TEA_KEY"; 
	
	public static float getRandom(float fMin, float fMax)
	{
	  float fRandNum = RANDOM.nextFloat();
	  return fMin + fRandNum*(fMax-fMin);
	}

}
