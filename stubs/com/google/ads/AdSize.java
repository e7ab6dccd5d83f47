// Stand-in for the old AdMob SDK (an ad service, not rebuilt here): shows no ad, keeps what it is given.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
