// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A texture given here is loaded to (or unloaded from) hardware on the engine's next frame. */
public class TextureManager {
	private final ArrayList<BitmapTextureAtlas> mTexturesToLoad = new ArrayList<BitmapTextureAtlas>();
	private final ArrayList<BitmapTextureAtlas> mTexturesToUnload = new ArrayList<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		if (pTexture.isLoadedToHardware() || mTexturesToLoad.contains(pTexture)) {
			return false;
		}
		return mTexturesToLoad.add(pTexture);
	}

	public boolean unloadTexture(final BitmapTextureAtlas pTexture) {
		mTexturesToLoad.remove(pTexture);
		return mTexturesToUnload.add(pTexture);
	}

	public void updateTextures() {
		for (final BitmapTextureAtlas texture : mTexturesToLoad) {
			texture.setLoadedToHardware(true);
		}
		mTexturesToLoad.clear();
		for (final BitmapTextureAtlas texture : mTexturesToUnload) {
			texture.setLoadedToHardware(false);
		}
		mTexturesToUnload.clear();
	}
}
