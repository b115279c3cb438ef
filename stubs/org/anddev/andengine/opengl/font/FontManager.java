// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.opengl.font;

/** Loads fonts to hardware; nothing is drawn here, so there is nothing to do. */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
