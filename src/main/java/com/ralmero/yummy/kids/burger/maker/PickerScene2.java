/*
 * Builds a picker screen where the player ticks up to three of nine meat choices before moving on.
 * The constructor loads one texture per image, then sizes and places the sprites on a 960 by 540
 * design grid scaled to the camera, attaches them and registers their touch areas. Each choice
 * sprite toggles its own tick child and keeps the ordered code list pattySelected and the
 * free-slot count patty_vacancy in step. It then calls next() to show or hide the Next button.
 * Pressing Next plays its animation, then copies the picks into Settings and asks the scene
 * manager for scene three.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PickerScene2 extends Scene {


	Sprite text,bg1;
	float x,y;
	private ChefActivity cxt;
	ArrayList<BitmapTextureAtlas> myTextures;
	
	AnimatedSprite NextButton;
	Sprite beefpatty,meatloaf,chickenpatty,fishpatty,ham,chickenbreast,salami,beefslice,turkey,tick,tick2,tick3;
	/**
	 * patty_vacancy counts free slots: it starts at 3 and drops by one per pick, so 3 minus it
	 * always equals the size of pattySelected.
	 */
	int myTextureCount,patty_vacancy=3,counter=0;
	/**
	 * Holds the codes "1" to "9" of the picked items in the order they were tapped; the Next
	 * button reads the first three.
	 */
	ArrayList<String> pattySelected;

	public PickerScene2(ChefActivity contxt) {
		
		// These base paths are static on the factories, so they must be set before loadres()
		// builds regions from the "gfx/scene2/" assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/scene2/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");	
		
		cxt =contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		setTouchAreaBindingEnabled(true);
		loadres();
		

	}
	
	public void loadres()
	{
		text = new Sprite(0, 0, get_sprite(512, 128, "text-01.png"));
		bg1 = new Sprite(0, 0, get_sprite(1024, 1024, "bg-01.png"));
		
		// Created before the item sprites because every item handler adds to or removes from this
		// list.
		pattySelected = new ArrayList<String>();
		
		beefpatty = new Sprite(0,0,get_sprite(128, 128, "1-01.png"))
					{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						// Only the press acts, so one tap toggles the item once; returning true
						// consumes every event on the item.
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							// An unpicked item is picked only while a slot remains, so at
							// patty_vacancy 0 a tap on an unpicked item does nothing. Example:
							// after picking "1" and "4", vacancy is 1, and a third pick brings it
							// to 0.
							if(beefpatty.getChildCount()==0 && patty_vacancy<=3 && patty_vacancy>0)
							{
								pattySelected.add("1");
								patty_vacancy--;
								// Picks are capped at three and each unpick detaches its tick, so
								// tickcheck() always finds one of the three ticks free at this
								// point.
								beefpatty.attachChild(tickcheck());	
								next();
							}
							else if(beefpatty.getChildCount()==1)
							{
								// Detaching the tick frees it for tickcheck() and marks the item
								// unpicked; remove("1") drops the code by value, wherever it sits
								// in the pick order.
								beefpatty.detachChildren();
								pattySelected.remove("1");
								patty_vacancy++;
								next();
							}
						}
						
						return true;
					}
					
					};
					
		// Same toggle as the first item, using code "2"; each item below differs only in its image
		// and code.
		meatloaf = new Sprite(0,0,get_sprite(128, 128, "2-01.png"))
					{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							if(meatloaf.getChildCount()==0 && patty_vacancy<=3 && patty_vacancy>0)
							{
								pattySelected.add("2");
								patty_vacancy--;
								meatloaf.attachChild(tickcheck());
								next();
							}
							else if(meatloaf.getChildCount()==1)
							{
								meatloaf.detachChildren();
								pattySelected.remove("2");
								patty_vacancy++;
								next();
							}
						}
						
						return true;
					}
					
					};

		chickenpatty = new Sprite(0,0,get_sprite(128, 128, "3-01.png"))
					{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
							if(chickenpatty.getChildCount()==0 && patty_vacancy<=3 && patty_vacancy>0)
							{
								pattySelected.add("3");
								patty_vacancy--;
								chickenpatty.attachChild(tickcheck());
								next();
								
							}
							else if(chickenpatty.getChildCount()==1)
							{
								chickenpatty.detachChildren();
								pattySelected.remove("3");
								patty_vacancy++;
								next();
							}								
						}
						
						return true;
					}
					
					};	
					
		fishpatty = new Sprite(0,0,get_sprite(128, 128, "4-01.png"))
					{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
							if(fishpatty.getChildCount()==0 && patty_vacancy<=3 && patty_vacancy>0)
							{
								
								pattySelected.add("4");
								patty_vacancy--;
								fishpatty.attachChild(tickcheck());
								next();
								
							}
							else if(fishpatty.getChildCount()==1)
							{
								fishpatty.detachChildren();
								pattySelected.remove("4");
								patty_vacancy++;
								next();
							}							
						}
						
						return true;
					}
					
					};	
					
		// Same toggle, using code "5".
		ham = new Sprite(0,0,get_sprite(128, 128, "5-01.png"))
					{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
							if(ham.getChildCount()==0 && patty_vacancy<=3 && patty_vacancy>0)
							{
								
								pattySelected.add("5");
								patty_vacancy--;
								ham.attachChild(tickcheck());
								next();
								
							}
							else if(ham.getChildCount()==1)
							{
								ham.detachChildren();
								pattySelected.remove("5");
								patty_vacancy++;
								next();
							}							
						}
						
						return true;
					}
					
					};	
					
		chickenbreast = new Sprite(0,0,get_sprite(128, 128, "6-01.png"))
					{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
							if(chickenbreast.getChildCount()==0 && patty_vacancy<=3 && patty_vacancy>0)
							{
								pattySelected.add("6");
								patty_vacancy--;
								chickenbreast.attachChild(tickcheck());
								next();
								
							}
							else if(chickenbreast.getChildCount()==1)
							{
								chickenbreast.detachChildren();
								pattySelected.remove("6");
								patty_vacancy++;
								next();
							}							
						}
						
						return true;
					}
					
					};	
					
		salami = new Sprite(0,0,get_sprite(128, 128, "7-01.png"))
					{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
							if(salami.getChildCount()==0 && patty_vacancy<=3 && patty_vacancy>0)
							{
								pattySelected.add("7");
								patty_vacancy--;
								salami.attachChild(tickcheck());
								next();
								
							}
							else if(salami.getChildCount()==1)
							{
								salami.detachChildren();
								pattySelected.remove("7");
								patty_vacancy++;
								next();
							}							
						}
						
						return true;
					}
					
					};	
					
					
		beefslice = new Sprite(0,0,get_sprite(128, 128, "8-01.png"))
					{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
							if(beefslice.getChildCount()==0 && patty_vacancy<=3 && patty_vacancy>0)
							{
								pattySelected.add("8");
								patty_vacancy--;
								beefslice.attachChild(tickcheck());
								next();
								
							}
							else if(beefslice.getChildCount()==1)
							{
								beefslice.detachChildren();
								pattySelected.remove("8");
								patty_vacancy++;
								next();
							}							
						}
						
						return true;
					}
					
					};						

		// Same toggle, using code "9", the last cell of the grid.
		turkey = new Sprite(0,0,get_sprite(128, 128, "9-01.png"))
					{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
							
							if(turkey.getChildCount()==0 && patty_vacancy<=3 && patty_vacancy>0)
							{
								pattySelected.add("9");
								patty_vacancy--;
								turkey.attachChild(tickcheck());
								next();
								
							}
							else if(turkey.getChildCount()==1)
							{
								turkey.detachChildren();
								pattySelected.remove("9");
								patty_vacancy++;
								next();
							}							
						}
						
						return true;
					}
					
					};				
					
		// The Next image is 256 by 128, split into 2 columns and 1 row, which gives two 128 by 128
		// frames.
		NextButton  = new AnimatedSprite(0, 0, get_animatd_sprite(256,128, 2, 1,"next.png"))
				{
				
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
				
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
						// On release the button shows frame 1; on press it shows frame 0 and then
						// plays the animation.
						setCurrentTileIndex(1);
					}
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						if(Settings.SoundsEnable)cxt.clickSound.play();
						setCurrentTileIndex(0);
						// animate(100, false, ...) plays the frames once at 100 ms each, and the
						// scene change waits for the end listener.
						NextButton.animate(100,false,new AnimatedSprite.IAnimationListener() 
						{
							
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) 
							{
								// The button is only visible and registered while at least one
								// item is picked, so index 0 exists; the second and third meat
								// numbers are written only when those picks exist.
								Settings.meat1SelectedNumber=Integer.parseInt(pattySelected.get(0));
								if(pattySelected.size()>1)
								Settings.meat2SelectedNumber=Integer.parseInt(pattySelected.get(1));
								if(pattySelected.size()>2)
								Settings.meat3SelectedNumber=Integer.parseInt(pattySelected.get(2));
								
								Settings.numberOfMeatAdded=pattySelected.size();
								

								cxt.scnManager.startscene3();
							}
						});
					}	
					return true;								
				}		
				};

		// Three tick sprites cover the three possible picks; each one gets its own atlas loaded
		// from the same image.
		tick = new Sprite(0, 0, get_sprite(64, 64, "tick-01.png"));	
		tick2 = new Sprite(0, 0, get_sprite(64, 64, "tick-01.png"));
		tick3 = new Sprite(0, 0, get_sprite(64, 64, "tick-01.png"));
		
		// Sizing reads the texture sizes, so it runs after every sprite exists and before
		// addChilds() attaches them.
		setsizepositions();		
		
		addChilds();		
	}
	
	public void setsizepositions()
	{
		bg1.setSize(cxt.CAMERA_WIDTH,cxt.CAMERA_HEIGHT);
		// Each sprite keeps its texture size in design pixels, scaled by getX and getY; e.g. a 128
		// by 128 item on a 1920 by 1080 camera becomes 256 by 256.
		text.setSize(getX(text.getWidth()), getY(text.getHeight()));

		beefpatty.setSize(getX(beefpatty.getWidth()), getY(beefpatty.getHeight()));
		meatloaf.setSize(getX(meatloaf.getWidth()), getY(meatloaf.getHeight()));
		chickenpatty.setSize(getX(chickenpatty.getWidth()), getY(chickenpatty.getHeight()));
		fishpatty.setSize(getX(fishpatty.getWidth()), getY(fishpatty.getHeight()));
		ham.setSize(getX(ham.getWidth()), getY(ham.getHeight()));
		chickenbreast.setSize(getX(chickenbreast.getWidth()), getY(chickenbreast.getHeight()));
		salami.setSize(getX(salami.getWidth()), getY(salami.getHeight()));
		beefslice.setSize(getX(beefslice.getWidth()), getY(beefslice.getHeight()));
		turkey.setSize(getX(turkey.getWidth()), getY(turkey.getHeight()));	
		
		tick.setSize(getX(tick.getWidth()), getY(tick.getHeight()));
		tick2.setSize(getX(tick2.getWidth()), getY(tick2.getHeight()));
		tick3.setSize(getX(tick3.getWidth()), getY(tick3.getHeight()));
		
		

		
		NextButton.setSize(getX(NextButton.getWidth()), getY(NextButton.getHeight()));
		
		// Positions also use design-grid coordinates: 830,410 lands at 1660,820 on a 1920 by 1080
		// camera.
		NextButton.setPosition(getX(830),getY(410)); 
		
		text.setPosition(getX(120), getY(420));
		
		// The nine items form a three by three grid, with columns at 170, 320 and 465 and rows at
		// 90, 215 and 340.
		beefpatty.setPosition(getX(170), getY(90));
		meatloaf.setPosition(getX(320), getY(90));
		chickenpatty.setPosition(getX(465), getY(90));
		fishpatty.setPosition(getX(170), getY(215));
		ham.setPosition(getX(320), getY(215));
		chickenbreast.setPosition(getX(465), getY(215));
		salami.setPosition(getX(170), getY(340));
		beefslice.setPosition(getX(320), getY(340));
		turkey.setPosition(getX(465), getY(340));			

				
		
	}
	
	public void addChilds()
	{
		// Attach order is draw order: the background goes first, then the text, the items, and the
		// button on top.
		attachChild(bg1);
		attachChild(text);
		
		attachChild(beefpatty);
		attachChild(meatloaf);
		attachChild(chickenpatty);
		attachChild(fishpatty);
		attachChild(ham);
		attachChild(chickenbreast);
		attachChild(salami);
		attachChild(beefslice);
		attachChild(turkey);
		
		attachChild(NextButton);
		// The button starts hidden, so regtouch() below skips it until next() shows it after the
		// first pick.
		NextButton.setVisible(false);
		regtouch();
	}
	
	public void regtouch()
	{
		registerTouchArea(beefpatty);
		registerTouchArea(meatloaf);
		registerTouchArea(chickenpatty);
		registerTouchArea(fishpatty);
		registerTouchArea(ham);
		registerTouchArea(chickenbreast);
		registerTouchArea(salami);
		registerTouchArea(beefslice);
		registerTouchArea(turkey);
		if(NextButton.isVisible())registerTouchArea(NextButton);
	}
	public void unregtouch()
	{
		unregisterTouchArea(beefpatty);
		unregisterTouchArea(meatloaf);
		unregisterTouchArea(chickenpatty);
		unregisterTouchArea(fishpatty);
		unregisterTouchArea(ham);
		unregisterTouchArea(chickenbreast);
		unregisterTouchArea(salami);
		unregisterTouchArea(beefslice);
		unregisterTouchArea(turkey);
		if(NextButton.isVisible())unregisterTouchArea(NextButton);
	}
	
	public void next()
	{
		// True whenever at least one slot is used, so the button appears with the first pick and
		// hides again once every pick is undone.
		if(patty_vacancy==0 || patty_vacancy < 3) 
		{
			NextButton.setVisible(true);
			// Each pick comes here, so the button is registered once, not once a pick.
			unregisterTouchArea(NextButton);
			registerTouchArea(NextButton);
		}
		else 
		{
			NextButton.setVisible(false);
			unregisterTouchArea(NextButton);
		}
		
	}
	
	/**
	 * Returns the first tick with no parent, checked in the order tick, tick2, tick3; tick is the
	 * fallback when all three are attached.
	 */
	public Sprite tickcheck()
	{
		
		Sprite newTick = null;
		
		if(!tick.hasParent())
		{
		newTick=	tick;
		}
		else if(!tick2.hasParent())
		{
			newTick = tick2;
		}
		else if(!tick3.hasParent())
		{
			newTick = tick3;
		}
		else
		{
			newTick=tick;
		}
		
		return newTick;
	}
	
	/**
	 * Makes a separate atlas of the given size for each image, keeps it in myTextures and loads it
	 * through the engine's texture manager. Returns a region that starts at the atlas corner, so
	 * the atlas must be large enough to hold the image.
	 */
	private TextureRegion get_sprite(int width, int height, String asset_name) 
	{
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, cxt, asset_name, 0, 0);

	}
	
	/**
	 * Same as get_sprite, but splits the image into columns by rows of equal tiles for an
	 * AnimatedSprite.
	 */
	private TiledTextureRegion get_animatd_sprite(int width, int height,int columns, int rows, String asset_name) 
	{
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, cxt, asset_name, 0, 0,columns,rows);
	}
	
	/**
	 * Maps an x from the 960-wide design to a fraction of CAMERA_WIDTH, e.g. 480 gives half the
	 * width; the intermediate percentage is left in the field x.
	 */
	public float getX(float value)
	{
		x = (value/960)*100;
		return (x/100)*cxt.CAMERA_WIDTH;
	}
	
	/**
	 * Maps a y from the 540-high design to CAMERA_HEIGHT the same way, e.g. 270 gives half the
	 * height.
	 */
	public float getY(float value)
	{
		y = (value/540)*100;
		return (y/100)*cxt.CAMERA_HEIGHT;
	}
	
	/**
	 * Sends a debug message to the Android log under the given tag.
	 */
	public void Log(String tag,String msg)
	{
		Log.d(tag, msg);
	}
	
}
