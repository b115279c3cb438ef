/*
 * A tappable tile for one sauce, numbered myName, on the decoration bar; lifting the finger puts
 * that sauce on the burger. Attaching registers the tile with the scene as a touch area, and
 * detaching unregisters it, so a tile taken off the bar stops receiving touches. A tile past the
 * first two that Prefs does not show as unlocked sets locked and carries a lock icon as a child.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.util.Log;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Sauce tile on the decoration bar; a release asks the scene to add sauce myName.
 */
public class Sauces extends Sprite {
	int myName;
	BurgerDecorationScene myCxt;
	boolean locked;
	Sprite myLock;

	public Sauces(float pX, float pY, TextureRegion pTextureRegion,
			BurgerDecorationScene contxt, int name) {
		super(pX, pY, pTextureRegion);
		myCxt = contxt;
		myName = name;

		// Sauces 1 and 2 never lock; higher ones lock while Prefs.getSauces(myName) is false.
		if (myName > 2 && !Prefs.getSauces(myName)) {
			locked = true;
			myLock = new Sprite(0, 0, myCxt.get_sprite(128, 128, "lock.png"));
			myLock.setSize(myCxt.getX(40), myCxt.getY(40));
			myLock.setY(myCxt.getY(20));
			attachChild(myLock);
		}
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
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_UP:
			// More than 20 children refuses: with 21 already on the layer, the toast shows instead
			// of a new sauce.
			if (myCxt.MainItemLayer.getChildCount() > 20) {
				myCxt.cxt.MakeToast("You Have Reached Your Maximum Limit");
			} else {
				myCxt.addSauces(myName);
			}
			break;
		}
		return true;
	}
}
