/*
 * A tappable vegetable choice in the decoration scene. Ids above 4 are locked unless Prefs reports
 * them unlocked, in which case a lock icon is overlaid. The sprite registers itself for touch
 * while it is attached. Releasing it asks the scene to add that vegetable, unless the item layer
 * is full.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.util.Log;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Vegetables extends Sprite{
	BurgerDecorationScene myCxt;
	int myName;
	boolean locked;
	Sprite myLock;
	public Vegetables(float pX, float pY,
			TextureRegion pTextureRegion,BurgerDecorationScene contxt,int name) {
		super(pX, pY, pTextureRegion);
		myCxt=contxt;
		myName=name;
		if(myName>4)
		{
			// The lock is drawn as a child, so it moves with the vegetable.
			if(!Prefs.getVegetables(myName))
			{
				locked=true;
				
				myLock=new Sprite(0,0,myCxt.get_sprite(128, 128, "lock.png"));
				myLock.setSize(myCxt.getX(40), myCxt.getY(40));
				myLock.setY(myCxt.getY(20));
				attachChild(myLock);
			}
		}
	}
	@Override
	public void onAttached() {
		// Tying registration to attach and detach keeps the touch area in step with scene
		// membership.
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
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
		// The limit is more than 20 children: at 20 one more is added, giving 21, and after that a
		// toast is shown.
		if(myCxt.MainItemLayer.getChildCount()>20)
		{
			myCxt.cxt.MakeToast("You Have Reached Your Maximum Limit");
		}
		else
		{
		 myCxt.addVegetables(myName);
		}
		}
		return true;
	}

}
