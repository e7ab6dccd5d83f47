// Stand-in for the TEA cipher that decodes the ad id asset: it decodes nothing, and no such asset ships.
package com.rennolix.lw.flag3d;

public class TEA {

	public TEA(byte[] key) {
	}

	public byte[] decrypt(byte[] data) {
		return new byte[0];
	}
}
