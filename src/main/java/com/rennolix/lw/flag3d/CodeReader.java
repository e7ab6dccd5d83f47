/*
 * Reads a named asset in full, decrypts it with a shared TEA instance keyed from Util.PASS, and
 * returns the text, or an empty string if reading throws an IOException.
 */
package com.rennolix.lw.flag3d;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class CodeReader {
	
	static TEA tea = new TEA(Util.PASS.getBytes());

	static public String parseCode(Context con,String fileName) {
		AssetManager am = con.getAssets();
		String codes = "";

		try {
			InputStream is = am.open(fileName);

			byte[] data = new byte[is.available()];

			is.read(data);

			is.close();
			
			codes = new String(tea.decrypt(data));

		} catch (IOException exp) {
		}

		return codes;
	}
}
