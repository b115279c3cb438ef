/*
 * Sprite for one cheese choice in BurgerDecorationScene, and a touch area only while attached.
 * Lifting a finger adds that cheese unless the item layer is over its limit.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.util.Log;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Cheese extends Sprite {
	int myName;
	BurgerDecorationScene myCxt;
	boolean locked;
	Sprite myLock;

	public Cheese(float pX, float pY, TextureRegion pTextureRegion,
			BurgerDecorationScene contxt, int name) {
		super(pX, pY, pTextureRegion);
		myCxt = contxt;
		myName = name;

		// Numbers 0 to 2 are never locked. Higher numbers get a lock child sprite when
		// Prefs.getCheeses returns false for them.
		if (myName > 2 && !Prefs.getCheeses(myName)) {
			locked = true;
			myLock = new Sprite(0, 0,myCxt.get_sprite(128, 128, "lock.png"));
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
			// The limit counts the children of MainItemLayer: with 21 children the toast shows
			// instead, while with 20 the cheese is still added.
			if(myCxt.MainItemLayer.getChildCount()>20){
				myCxt.cxt.MakeToast("You Have Reached Your Maximum Limit");
			}
			else{
				myCxt.addCheeses(myName);	
			}
			
			break;

		}

		return true;

	}

}
