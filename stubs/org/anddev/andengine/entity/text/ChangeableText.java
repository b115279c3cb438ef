// Stand-in for the AndEngine (GLES1) engine, written from this game's calls; no rendering.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

/** Text in a font whose string can change, up to a given number of characters. */
public class ChangeableText extends Entity {
	private final int mCharactersMaximum;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText,
			final int pCharactersMaximum) {
		super(pX, pY);
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public void setText(final String pText) {
		mText = pText.length() > mCharactersMaximum ? pText.substring(0, mCharactersMaximum) : pText;
	}

	public String getText() {
		return mText;
	}
}
