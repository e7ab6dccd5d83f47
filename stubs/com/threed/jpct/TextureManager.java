// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

import java.util.HashMap;

public class TextureManager {

	static final TextureManager INSTANCE = new TextureManager();

	public final HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	public boolean containsTexture(String name) {
		return textures.containsKey(name);
	}

	public void addTexture(String name, Texture texture) {
		textures.put(name, texture);
	}

	public void replaceTexture(String name, Texture texture) {
		textures.put(name, texture);
	}
}
