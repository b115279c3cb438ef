// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

/** A texture of a given size that images are placed on. */
public class BitmapTextureAtlas {
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}

	public void setLoadedToHardware(final boolean pLoadedToHardware) {
		mLoadedToHardware = pLoadedToHardware;
	}
}
