/*
 * Defines a plate choice sprite for the burger decoration scene, which adds its touch area to the
 * scene while attached and removes it when detached. On a touch release it passes its number to
 * the scene's addPlates.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.util.Log;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Plates extends Sprite{

	Sprite myLock;
	boolean locked;
	BurgerDecorationScene myCxt;
	int myName;
	public Plates(float pX, float pY,
			TextureRegion pTextureRegion,BurgerDecorationScene contxt,int name) {
		super(pX, pY, pTextureRegion);
		
		myCxt=contxt;
		myName=name;
		
		// Plates numbered above 3 get a lock icon unless Prefs reports that plate as unlocked.
		if(myName>3 && !Prefs.getPlates(myName))
		{
			locked=true;
			myLock= new Sprite(0,0,myCxt.get_sprite(128, 128, "lock.png"));
			myLock.setSize(myCxt.getX(40),myCxt.getY(40));
			myLock.setY(myCxt.getY(20));
			attachChild(myLock);
		}
	}

	/**
	 * Tying registration to attach and detach keeps the scene's touch areas in step with the
	 * plates on screen.
	 */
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
			float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
		myCxt.addPlates(myName);
		return true;
	}

	

}
