// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A typeface at a size and colour, drawn into a texture atlas; only the typeface is kept. */
public class Font {
	private final Typeface mTypeface;

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize,
			final int pColor) {
		mTypeface = pTypeface;
	}
}
