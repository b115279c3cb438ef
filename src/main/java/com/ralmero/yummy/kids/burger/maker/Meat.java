/*
 * A tappable meat sprite for the burger decoration scene. It registers itself as a touch area
 * while attached and unregisters on detach. On a finger lift it asks the scene to add the meat
 * identified by myName, unless the main item layer already holds more than 20 children, in which
 * case it shows a toast.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.util.Log;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Meat extends Sprite {

	boolean locked;
	Sprite myLock;
	int myName;

	BurgerDecorationScene myCxt;

	public Meat(float pX, float pY, TextureRegion pTextureRegion,
			final BurgerDecorationScene contxt, final int name) {
		super(pX, pY, pTextureRegion);

		this.myCxt = contxt;
		this.myName = name;
	}

	@Override
	public void onAttached() {
		myCxt.registerTouchArea(this);
		Log.d("Touch", "registoring");

		super.onAttached();
	}

	@Override
	public void onDetached() {
		myCxt.unregisterTouchArea(this);
		Log.d("Touch", "Unregistoring");

		super.onDetached();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

			if (myCxt.MainItemLayer.getChildCount() > 20) {
				myCxt.cxt.MakeToast("You Have Reached Your Maximum Limit");
			} else {
				myCxt.addMeat(myName);
			}
		}
		// Every touch event on this sprite is reported as handled, including downs and moves.
		return true;
	}
}
