/*
 * Builds the stove step of the burger cooking sequence. It loads each image into its own texture
 * atlas and scales sprite sizes and positions from a 960x540 layout to the camera. It then
 * attaches the sprites and makes the knob button the only touch area. Releasing the knob fades the
 * flame on and enables the pan; releasing the pan sets it on the stove and calls next(), which
 * reveals the next button. Pressing that button animates it and then asks the scene manager to
 * start scene four.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.modifier.AlphaModifier;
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

public class StoveScene extends Scene {
	Sprite bg,flame1,flame2,button,pan;
	AnimatedSprite NextButton,hand;
    	private ChefActivity cxt;
    	float x,y;
    
    /**
     * Collects every atlas created by get_sprite and get_animatd_sprite, one per image.
     */
    ArrayList<BitmapTextureAtlas> myTextures;
    String current_s;
    int myTextureCount;

    public StoveScene(ChefActivity contxt) {
		// The base paths are static factory settings, so they must be set before loadres()
		// resolves asset names against them.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/scene3/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");

		cxt = contxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		// With binding on, the later events of a gesture stay with the area that received the down
		// event.
		this.setTouchAreaBindingEnabled(true);
		loadres();
    }
    public void loadres()
    {
		bg = new Sprite(0, 0, get_sprite(1024, 1024, "bg-01.png"));
		flame1 = new Sprite(0, 0, get_sprite(256, 64, "soff.png"));
		flame2 = new Sprite(0, 0, get_sprite(256, 64, "son.png"));
		button = new Sprite(0, 0, get_sprite(64, 64, "button-01.png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only on release, so a press that slides off the knob does nothing.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					button.setRotationCenter(button.getWidth()/2,button.getHeight()/2);
					button.setRotation(10);
					hand.setVisible(true);
					// Removing the knob's touch area makes this step run once.
					unregisterTouchArea(button);
					flame2.setVisible(true);
					// flame1 sits above flame2, so fading one out while the other fades in gives a
					// three-second cross-fade from off to on.
					flame1.registerEntityModifier(new AlphaModifier(3, 1.0f, 0.0f));
					flame2.registerEntityModifier(new AlphaModifier(3, 0.0f, 1.0f));
					registerTouchArea(pan);
					current_s="pan";
					// The pointing hand moves to the pan to hint at the next tap.
					hand.setPosition(StoveScene.this.getX(50), StoveScene.this.getY(330));
				}
				return true;
			}
		};
		pan = new Sprite(0, 0, get_sprite(512, 128, "pan-01.png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					hand.setVisible(false);
					// The pan starts partly off the left edge at layout x -150 and moves onto the
					// burner here.
					pan.setPosition(StoveScene.this.getX(270),StoveScene.this.getY(240));
					hand.setPosition(StoveScene.this.getX(870),StoveScene.this.getY(470));
					unregisterTouchArea(pan);
				
				
					next();
				}

				
				return true;
			}
		};
		
		// Two frames side by side: a press plays the click sound and runs both frames once at 50
		// ms each, and only when that animation ends does scene four start.
		NextButton = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128,2, 1, "next.png")){
        	@Override
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
        			float pTouchAreaLocalX, float pTouchAreaLocalY) {
        		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
        			setCurrentTileIndex(1);
        			hand.setVisible(false);
        		}
        		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
        			if (Settings.SoundsEnable)
        				cxt.clickSound.play();
        			setCurrentTileIndex(0);
        			
        			NextButton.animate(50,false,new IAnimationListener(){

        				@Override
        				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
        					cxt.scnManager.startscene4();
        					
        				}

        				
        			});
        		}
        		return true;
        	}
        };
        // A two-frame pointer that addChilds() animates in a loop and the touch handlers move or
        // hide.
        hand=new AnimatedSprite(0, 0, get_animatd_sprite(512, 256,2, 1, "hand1.png"));
	
	// Initialize Positions and Sizes
	setsizepositions();

	// Attach Sprites and Buttons To Scene
	addChilds();
    }
    public void setsizepositions()
    {
    	// The background stretches to the camera; the other sprites keep their texture size,
    	// scaled by getX/getY.
    	bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
    	button.setSize(getX(button.getWidth()), getY(button.getHeight()));
    	pan.setSize(getX(pan.getWidth()), getY(pan.getHeight()));
    	flame1.setSize(getX(flame1.getWidth()), getY(flame1.getHeight()));
    	flame2.setSize(getX(flame2.getWidth()), getY(flame2.getHeight()));
    	NextButton.setSize(getX(NextButton.getWidth()),
				getY(NextButton.getHeight()));
		NextButton.setPosition(getX(830), getY(410));

    	button.setPosition(getX(250), getY(370));
    	pan.setPosition(getX(-150), getY(260));
    	flame1.setPosition(getX(350), getY(290));
    	flame2.setPosition(getX(350), getY(290));
    	// Each tile is half of the 512-wide atlas (256x256), and it is halved again before
    	// scaling, giving 128x128 layout units.
    	hand.setSize(getX(hand.getWidth()/2), getY(hand.getHeight()/2));
    	hand.setPosition(getX(220),getY(385));

    	
    }
    public void addChilds()
    {
    	// Attach order sets draw order: the background is at the bottom and the hand, attached
    	// last, is drawn over everything.
    	attachChild(bg);
    	
    	attachChild(button);
    	
    	attachChild(flame2);
    	attachChild(flame1);
    	registerTouchArea(button);
    	current_s="button";
    	attachChild(pan);
    	
    	hand.setVisible(true);
    	hand.animate(300);
    	flame2.setVisible(false);
    	attachChild(NextButton);
    	attachChild(hand);
    	// The next button stays hidden and untouchable until next() runs.
    	NextButton.setVisible(false);
		
    }
    /**
	 * Sets Up the Texture For Sprite
	 * 
	 * @param width
	 *            Width Of Sprite
	 * @param height
	 *            Height Of Sprite
	 * @param asset_name
	 *            Name Of Asset
	 */
	private TextureRegion get_sprite(int width, int height, String asset_name) {
		// The atlas must be at least as large as the image; every size passed here is a power of
		// two, and the region is cut from the top-left corner.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);

		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, cxt, asset_name, 0, 0);
	}

	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);

		// The atlas is split into columns x rows equal frames, which AnimatedSprite steps through
		// by tile index.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, cxt, asset_name, 0, 0, columns, rows);
	}
	public void unregtouch(AnimatedSprite s)
	{
		// The next button's touch area is toggled only while it is visible, so a hidden button
		// never becomes touchable here.
		this.unregisterTouchArea(s);
		if(NextButton.isVisible())
		unregisterTouchArea(NextButton);
	}
	public void regtouch(AnimatedSprite s)
	{
		this.registerTouchArea(s);
		if(NextButton.isVisible())
			registerTouchArea(NextButton);
	}
	public void unregtouchs(Sprite s)
	{
		this.unregisterTouchArea(s);
		if(NextButton.isVisible())
			unregisterTouchArea(NextButton);
	}
	public void regtouchs(Sprite s)
	{
		this.registerTouchArea(s);
		if(NextButton.isVisible())
			registerTouchArea(NextButton);

		

	}
	/**
	 * Resets to frame 0 so the button shows its first tile before any press.
	 */
	public void next()
	{
		
		 NextButton.setVisible(true);
		 registerTouchArea(NextButton);
		 NextButton.setCurrentTileIndex(0);
	}

	/**
	 * Maps a 960-wide layout value to camera pixels; for example, 480 on a 1280-wide camera gives
	 * 50 percent, which is 640.
	 */
	public float getX(float value) {

		x = (value / 960) * 100;
		return (x / 100) * cxt.CAMERA_WIDTH;

	}

	/**
	 * Same mapping against a 540-high layout; for example, 270 on a 720-high camera gives 360.
	 */
	public float getY(float value) {
		y = (value / 540) * 100;
		return (y / 100) * cxt.CAMERA_HEIGHT;
	}
	public void Log(String tag, String msg) {
		Log.d(tag, msg);
	}

}
