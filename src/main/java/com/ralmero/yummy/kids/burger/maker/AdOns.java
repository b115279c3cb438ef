/*
 * Sprite for one add-on choice in BurgerDecorationScene. It is a touch area only while attached,
 * and lifting a finger on it asks the scene to add the add-on with its number. Some numbers also
 * get a lock overlay.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.util.Log;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class AdOns extends Sprite {
	int myName;
	BurgerDecorationScene myCxt;
	boolean locked;
	Sprite myLock;

	public AdOns(float pX, float pY, TextureRegion pTextureRegion,
			BurgerDecorationScene contxt, int name) {
		super(pX, pY, pTextureRegion);
		myCxt = contxt;
		myName = name;

		// Only numbers 3, 6, 8, 10, 14, 15 and 16 can be locked, and only when Prefs.getAdOns
		// returns false for them. The lock is a child sprite, so it moves with this one.
		if ((myName == 3 || myName == 6 || myName == 8 || myName == 10
				|| myName == 14 || myName == 15 || myName == 16)
				&& !Prefs.getAdOns(myName)) {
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
			myCxt.addAdOns(myName);
			break;

		}

		return true;

	}

}
