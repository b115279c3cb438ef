/*
 * Sprite for an item placed on the burger that carries three public flags. Only isEatable is set
 * here, from the constructor argument.
 */
package com.ralmero.yummy.kids.burger.maker;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class AddedItems extends Sprite{
	
	public boolean isSubburgerMeat;
	public boolean isPositionsLocked;
	public boolean isEatable;
	public AddedItems(float pX, float pY, TextureRegion pTextureRegion,boolean eatable) {
		super(pX, pY, pTextureRegion);
		isEatable=eatable;
	}
	 
	
	

}
