/*
 * Builds one cooking step as an AndEngine scene: the constructor loads textures, scales every
 * sprite from a 960x540 design layout to the camera, and attaches the static props. loadItems then
 * creates two tappable pieces, bun sprites for burgers 1 and 2 or slice sprites for burger 3. The
 * player taps the two pieces in turn: each goes first onto the pan, then flips, then goes onto a
 * plate. TimerHandlers delay each hand-over, and currentr names the piece whose turn it is. After
 * the second piece's third tap, next() reveals a Next button that starts scene 5.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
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

public class CookingScene1 extends Scene {

	/**
	 * Supplies the engine, camera size, click sound, message handler and scene manager used
	 * throughout.
	 */
	private ChefActivity cxt;

	/**
	 * Holds the most recently registered delay timer; each timed step overwrites it with a new
	 * one-shot TimerHandler.
	 */
	TimerHandler smoketimer;
	
	Sprite bg;
	Sprite bg_black;
	Sprite button;
	Sprite pan;
	Sprite plate;
	Sprite plate2;
	Sprite flame;
	AnimatedSprite smoke;
	AnimatedSprite bun0;
	AnimatedSprite bun1;
	AnimatedSprite slice1;
	AnimatedSprite slice2;
	AnimatedSprite NextButton;
	AnimatedSprite hand;
	
	/**
	 * These count taps on the first and second piece, from 0 to 2, and pick the branch of each
	 * touch handler; the slice handlers reuse the same counters.
	 */
	int bun0TapNo=0;
	int bun1TapNo=0;
	int Toast1tap=0;
	int Toast2tap=0;
	
	/**
	 * Every atlas made by get_sprite or get_animatd_sprite is appended here, one atlas per image.
	 */
	ArrayList<BitmapTextureAtlas> myTextures; 
	int myTextureCount;
	
	/**
	 * x and y are scratch values for getX and getY; the four first/second values are design-space
	 * start positions that loadItems sets per burger.
	 */
	float x,firstX=0,firstY=0,secondX=0,secondY=0,y;
	
	String spritepath0,spritepath1;
	String typepath0,typepath1;
		
	/**
	 * Name of the piece that is touchable next, or null while a timer holds the turn; read by
	 * checkcurrenttype and regtouch.
	 */
	String currentr;
	

	/**
	 * The base paths are set before loadres because its asset names ("scene4/...") are relative to
	 * "gfx/". Touch-area binding keeps delivering a touch's later events to the area it went down
	 * on.
	 */
	public CookingScene1(ChefActivity contxt){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		
		this.cxt = contxt;
		
		myTextures = new ArrayList<BitmapTextureAtlas>();

		setTouchAreaBindingEnabled(true);
		
		loadres();
		
		
	}
	
	/**
	 * Each sprite starts at 0,0 at the texture region's own size; setsizepositions then scales and
	 * places them, and addChilds attaches them.
	 */
	public void loadres(){
		bg = new Sprite(0,0,get_sprite(1024,1024, "scene4/bg-01.png"));
		plate = new Sprite(0,0,get_sprite(256,64,"scene4/plate-01.png"));
		plate2 = new Sprite(0,0,get_sprite(256,64,"scene4/plate-01.png"));
		pan = new Sprite(0,0,get_sprite(512,128,"scene4/pan-01.png"));
		button = new Sprite(0,0,get_sprite(64,64,"scene4/button-01.png"));
		
		// The Next button has two tiles, 0 and 1, in a 256x128 atlas. It is only touchable after
		// next() registers it.
		NextButton = new AnimatedSprite(0,0,get_animatd_sprite(256,128,2, 1, "scene4/next.png")){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							// On release, the button shows tile 1 and the pointing hand is hidden.
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
								setCurrentTileIndex(1);
								hand.setVisible(false);
							}
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								if (Settings.SoundsEnable)
									cxt.clickSound.play();
								setCurrentTileIndex(0);
								// The press plays both tiles once at 50 ms each, without looping;
								// when they end, the scene manager moves on to scene 5.
								NextButton.animate(50L, false,
										new IAnimationListener() {
											public void onAnimationEnd(
													AnimatedSprite pAnimatedSprite) {
												cxt.scnManager.startscene5();
											}
										});
							}
							// Returning true consumes the event for every action, not only down
							// and up.
							return true;
				}
			};
		hand = new AnimatedSprite(0,0,get_animatd_sprite(512,256,2, 1, "scene4/hand1.png"));	
		flame = new Sprite(0,0,get_sprite(256,64,"scene4/fire.png"));
		smoke = new AnimatedSprite(0,0,get_animatd_sprite(512,128,4, 1,"scene4/smoke.png"));
		

		// Sizing must come before attaching, because setsizepositions reads each sprite's unscaled
		// region size.
		setsizepositions();
		addChilds();
	}
	
	public void setsizepositions(){
		bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
		// getWidth and getHeight still return the region's pixel size here, so that size is
		// treated as design pixels and scaled. For example, the 64x64 button becomes getX(64) by
		// getY(64).
		button.setSize(getX(button.getWidth()), getY(button.getHeight()));
		plate.setSize(getX(plate.getWidth()), getY(plate.getHeight()));
		plate2.setSize(getX(plate2.getWidth()), getY(plate2.getHeight()));
		pan.setSize(getX(pan.getWidth()), getY(pan.getHeight()));
		smoke.setSize(getX(smoke.getWidth()), getY(smoke.getHeight()));	
		flame.setSize(getX(flame.getWidth()), getY(flame.getHeight()));	
		
		button.setPosition(getX(250), getY(370));
		button.setRotation(10);
		button.setRotationCenter(button.getWidth()/2,button.getHeight()/2);
		NextButton.setSize(getX(NextButton.getWidth()), getY(NextButton.getHeight()));
		NextButton.setPosition(getX(830), getY(410));
		plate.setPosition(getX(735),getY(295));
		plate2.setPosition(getX(-30),getY(295));
		pan.setPosition(getX(270),getY(240));
		flame.setPosition(getX(350),getY(290));
		smoke.setPosition(getX(335), getY(160));
		// The hand is scaled to half its tile size: 512/2 columns gives a 256 px tile, halved to
		// 128 design pixels.
		hand.setSize(getX(hand.getWidth()/2), getY(hand.getHeight()/2));
		hand.setPosition(getX(800),getY(270));
	}
	
	/**
	 * Attach order is draw order: the background is at the back, the flame is under the pan, and
	 * the smoke sits above the pan. The hand is attached later by loadItems, so it draws above the
	 * pieces.
	 */
	public void addChilds(){
		attachChild(bg);
		attachChild(button);
		attachChild(plate);
		attachChild(plate2);
		attachChild(flame);
		attachChild(pan);
		attachChild(smoke);
		hand.setVisible(true);
		// Loops the hand's two tiles every 300 ms for as long as it is visible.
		hand.animate(300);
		smoke.setVisible(false);
		attachChild(NextButton);
		// The Next button is attached but hidden and unregistered until next() runs.
		NextButton.setVisible(false);
	}
	
	/**
	 * Detaches all four piece sprites from touch; only the two created by loadItems for the chosen
	 * burger are non-null. The Next button is dropped only once it is showing.
	 */
	public void unregtouch(){
		unregisterTouchArea(bun0);
		unregisterTouchArea(bun1);
		unregisterTouchArea(slice1);
		unregisterTouchArea(slice2);
		if(NextButton.isVisible())
			unregisterTouchArea(NextButton);
	}
	
	/**
	 * Re-registers just the piece named by checkcurrenttype. While currentr is null during a timed
	 * step nothing is registered here; the timer callback registers the piece itself.
	 */
	public void regtouch(){

		if(checkcurrenttype()=="bun0")
			registerTouchArea(bun0);
		else if(checkcurrenttype()=="bun1")
			registerTouchArea(bun1);
		else if(checkcurrenttype()=="slice1")
			registerTouchArea(slice1);
		else if(checkcurrenttype()=="slice2")
			registerTouchArea(slice2);

		
			if(NextButton.isVisible())
			registerTouchArea(NextButton);
		}	
	
	/**
	 * Creates one atlas per image, sized by the caller to hold the whole asset. It queues the
	 * atlas with the engine's texture manager and cuts a region from the top-left corner. Asset
	 * names resolve against the factory's current static base path.
	 */
	private TextureRegion get_sprite(int width, int height, String asset_name) {

		final BitmapTextureAtlas texture = new BitmapTextureAtlas(width,
				height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(
				texture);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, cxt, asset_name, 0, 0);

	}

	/**
	 * Same as get_sprite, but it splits the asset into columns x rows equal tiles. For example,
	 * 1024x256 with 8x1 gives eight 128x256 frames, numbered 0 to 7.
	 */
	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String asset_name) {
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(width,
				height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(
				texture);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(texture,
						cxt, asset_name, 0, 0, columns, rows);

	}
	
	/**
	 * Called after the second piece's final tap. It shows the Next button, makes it touchable and
	 * resets it to tile 0.
	 */
	public void next() {
		NextButton.setVisible(true);
		registerTouchArea(NextButton);
		NextButton.setCurrentTileIndex(0);
	}
	
	/**
	 * This reduces to value * CAMERA_WIDTH / 960. For example, with a 1280-wide camera, design x
	 * 480 maps to 640.
	 */
	public float getX(float value)
	{
		x=value / 960 * 100;
		return (x/100 * cxt.CAMERA_WIDTH);
	}

	/**
	 * This reduces to value * CAMERA_HEIGHT / 540, the vertical counterpart of getX.
	 */
	public float getY(float value)
	{
		y=value / 540 * 100;
		return (y/100 * cxt.CAMERA_HEIGHT);
	}
	
	public void Log(String tag,String msg){
		Log.d(tag,msg);
	}
	
	/**
	 * Returns the name of the piece that should be touchable next. It is null until loadItems
	 * runs, and while a timer has the next turn.
	 */
	public String checkcurrenttype(){
		return currentr;
	}

	/**
	 * The constructor does not call this; it must run before regtouch or unregtouch can refer to
	 * the pieces. It creates, sizes, places and attaches the two pieces, hands the first turn to
	 * the first piece, and attaches the hand last.
	 */
	public void loadItems()
	{
		// The factory's base path is static, so it stays at "gfx/scene4/" after this method
		// returns; the bare names below resolve against it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/scene4/");		
		
		// Only values 1, 2 and 3 set asset names and start positions. Burger 3 uses the same image
		// for both slices.
		if(Settings.burgerSelectedNumber==1){
		typepath0="b1.png";  
		typepath1="b2.png";
		firstX=795;firstY=100;
		secondX=795;secondY=125;
		}
		else if(Settings.burgerSelectedNumber==2){
			typepath0 = "sb1.png";
			typepath1 = "sb2.png";
			firstX = 795;firstY= 110;
			secondX = 795;secondY = 110;
		}
		else if(Settings.burgerSelectedNumber==3){
			typepath0 = "b3-01.png";
			typepath1 = "b3-01.png";
			firstX = 740;firstY= 80;
			secondX = 745;secondY = 100;
		}

		// Burgers 1 and 2 take the bun branch; every other value takes the slice branch.
		if(Settings.burgerSelectedNumber==1 || Settings.burgerSelectedNumber==2)
		{
			// Turn order across both buns: bun0 goes to the pan, bun1 goes to the pan, bun0 flips,
			// bun1 flips, bun0 goes to the plate, and bun1 goes to the plate and then calls
			// next(). Each tap after the first hands the turn on through a 3-second timer.
			bun0 = new AnimatedSprite(0,0,get_animatd_sprite(1024,256,8, 1, typepath0)){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
									if(bun0TapNo==0){
										// With firstX = 795 this places the piece at design x 350
										// (795-445). With burger 3's firstX = 740 it lands at 295.
										bun0.setPosition(CookingScene1.this.getX(firstX-445), CookingScene1.this.getY(firstY));
										hand.setPosition(CookingScene1.this.getX(770), CookingScene1.this.getY(285));
										bun0TapNo++;
										unregisterTouchArea(bun0);
										// Registration is skipped while ChefActivity.dia_present
										// is true, but currentr is still set, so regtouch can
										// restore the turn later.
										if(!ChefActivity.dia_present)
										registerTouchArea(bun1);
										currentr="bun1";
									}
									else if(bun0TapNo==1){
										hand.setVisible(false);
										// Plays all 8 frames once at 110 ms each, about 880 ms,
										// ending on frame 7.
										bun0.animate(110,false);
										bun0TapNo++;
										smoke.setVisible(false);
										unregisterTouchArea(bun0);
										currentr=null;
										// Only the first bun's flip sends message 1 to the
										// activity handler.
										cxt.myHandler.sendEmptyMessage(1);
										// For 3 seconds currentr is null, so neither bun can be
										// tapped. The callback then shows the smoke over the pan
										// and returns the turn to bun1.
										cxt.myEngine
										.registerUpdateHandler(smoketimer = new TimerHandler(3,false,
										new ITimerCallback() {
										public void onTimePassed(TimerHandler pTimerHandler) {
										smoke.setVisible(true);
										smoke.setPosition(CookingScene1.this.getX(470),CookingScene1.this.getY(160));
										smoke.animate(250);
										unregisterTouchArea(bun0);
										hand.setVisible(true);
										hand.setPosition(CookingScene1.this.getX(550),CookingScene1.this.getY(285));
										if(!ChefActivity.dia_present)
										registerTouchArea(bun1);
										currentr="bun1";
										}}));
									}
									else if(bun0TapNo==2){
										hand.setVisible(false);
										smoke.setVisible(false);
										bun0.setPosition(CookingScene1.this.getX(40),CookingScene1.this.getY(120));
										// Frame 7 is the last frame, which is the one the flip
										// animation ends on, so the bun keeps its flipped look on
										// the plate.
										bun0.setCurrentTileIndex(7);
										unregisterTouchArea(bun0);
										currentr=null;
										cxt.myEngine
										.registerUpdateHandler(smoketimer = new TimerHandler(3,false,
												new ITimerCallback() {
												public void onTimePassed(TimerHandler pTimerHandler) {
													smoke.setVisible(true);
													smoke.setPosition(CookingScene1.this.getX(470),CookingScene1.this.getY(160));
													smoke.animate(220);
													hand.setVisible(true);
													hand.setPosition(CookingScene1.this.getX(550),CookingScene1.this.getY(285));
													if(!ChefActivity.dia_present)
													registerTouchArea(bun1);
													currentr="bun1";
													
												}}));
									}
								}
								return true;
					}
				};
				// Mirrors bun0's handler, but bun1's turns alternate back to bun0. Its third tap
				// finishes the step instead of starting another timer.
				bun1 = new AnimatedSprite(0,0,get_animatd_sprite(1024,256,8, 1, typepath1)){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
									if(bun1TapNo==0){
										hand.setVisible(false);
										// With secondX = 795 the second piece lands at design x 480
										// (795-315). Its y is nudged up 14 design units.
										bun1.setPosition(CookingScene1.this.getX(secondX-315), CookingScene1.this.getY(secondY-14));
										hand.setPosition(CookingScene1.this.getX(770), CookingScene1.this.getY(285));
										bun1TapNo++;
										unregisterTouchArea(bun1);
										currentr=null;
										// The first hand-over to bun0 waits 3 seconds, so bun0's
										// flip can only start after the smoke appears.
										cxt.myEngine
										.registerUpdateHandler(smoketimer = new TimerHandler(3,false,
										new ITimerCallback() {
										public void onTimePassed(TimerHandler pTimerHandler) {
										smoke.setVisible(true);
										smoke.animate(220);
										hand.setVisible(true);
										hand.setPosition(CookingScene1.this.getX(414), CookingScene1.this.getY(295));
										if(!ChefActivity.dia_present)
										registerTouchArea(bun0);
										currentr="bun0";
										}}));
									}
									else if(bun1TapNo==1){
										hand.setVisible(false);
										bun1.animate(110,false);
										bun1TapNo++;
										smoke.setVisible(false);
										unregisterTouchArea(bun1);
										currentr=null;
										cxt.myEngine
										.registerUpdateHandler(smoketimer = new TimerHandler(3,false,
										new ITimerCallback() {
										public void onTimePassed(TimerHandler pTimerHandler) {
											smoke.setVisible(true);
											smoke.setPosition(CookingScene1.this.getX(340),CookingScene1.this.getY(160));
											smoke.animate(250);
											hand.setVisible(true);
											hand.setPosition(CookingScene1.this.getX(414), CookingScene1.this.getY(295));
											unregisterTouchArea(bun1);
											if(!ChefActivity.dia_present)
											registerTouchArea(bun0);
											currentr="bun0";
										}}));
									}
									else if(bun1TapNo==2){
										hand.setVisible(false);
										smoke.setVisible(false);
										bun1.setPosition(CookingScene1.this.getX(35),CookingScene1.this.getY(110));
										// Both buns are placed on the left plate together and
										// shown on their last frame, before the Next button
										// appears.
										bun0.setPosition(CookingScene1.this.getX(50),CookingScene1.this.getY(135));
										bun0.setCurrentTileIndex(7);
										bun1.setCurrentTileIndex(7);
										unregisterTouchArea(bun1);
										next();
									}
								}
								return true;
					}
				};
			// The pieces are scaled like the static props, from their tile size in design pixels.
			bun0.setSize(getX(bun0.getWidth()),getY(bun0.getHeight()));
			bun1.setSize(getX(bun1.getWidth()),getY(bun1.getHeight()));
			bun0.setPosition(getX(firstX),getY(firstY));
			bun1.setPosition(getX(secondX),getY(secondY));
			bun0.setCurrentTileIndex(0);
			bun1.setCurrentTileIndex(0);
			// bun0 is attached after bun1, so it draws on top where the two overlap at their start
			// positions.
			attachChild(bun1);
			attachChild(bun0);
			if(!ChefActivity.dia_present)
			registerTouchArea(bun0);
			currentr="bun0";
		}
		else
		{
			// The slices use a 4x2 grid in a 1024x512 atlas, which gives eight 256x256 frames
			// numbered 0 to 7. Their timers last 2 seconds instead of 3.
			slice1 = new AnimatedSprite(0,0,get_animatd_sprite(1024,512,4, 2, typepath0)){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
									if(bun0TapNo==0){
										// Unlike bun0's first tap, this keeps the hand visible
										// while it moves to the second slice.
										hand.setVisible(true);
										slice1.setPosition(CookingScene1.this.getX(firstX-445), CookingScene1.this.getY(firstY-2));
										hand.setPosition(CookingScene1.this.getX(780), CookingScene1.this.getY(300));
										bun0TapNo++;
										unregisterTouchArea(slice1);
										if(!ChefActivity.dia_present)
										registerTouchArea(slice2);
										currentr="slice2";
									}
									else if(bun0TapNo==1){
										hand.setVisible(false);
										slice1.animate(110,false);
										bun0TapNo++;
										smoke.setVisible(false);
										unregisterTouchArea(slice1);
										currentr=null;
										cxt.myEngine
										.registerUpdateHandler(smoketimer = new TimerHandler(2,false,
										new ITimerCallback() {
										public void onTimePassed(TimerHandler pTimerHandler) {
										smoke.setVisible(true);
										smoke.setPosition(CookingScene1.this.getX(470),CookingScene1.this.getY(160));
										smoke.animate(250);
										unregisterTouchArea(slice1);
										hand.setVisible(true);
										hand.setPosition(CookingScene1.this.getX(550),CookingScene1.this.getY(295));
										if(!ChefActivity.dia_present)
										registerTouchArea(slice2);
										currentr="slice2";
										}}));
									}
									else if(bun0TapNo==2){
										hand.setVisible(false);
										smoke.setVisible(false);
										slice1.setPosition(CookingScene1.this.getX(-10),CookingScene1.this.getY(100));
										slice1.setCurrentTileIndex(7);
										unregisterTouchArea(slice1);
										currentr=null;
										cxt.myEngine
										.registerUpdateHandler(smoketimer = new TimerHandler(2,false,
												new ITimerCallback() {
												public void onTimePassed(TimerHandler pTimerHandler) {
													smoke.setVisible(true);
													smoke.setPosition(CookingScene1.this.getX(470),CookingScene1.this.getY(160));
													smoke.animate(220);
													hand.setVisible(true);
													hand.setPosition(CookingScene1.this.getX(550),CookingScene1.this.getY(295));
													if(!ChefActivity.dia_present)
													registerTouchArea(slice2);
													currentr="slice2";
												}}));
									}
								}
								return true;
					}
				};
				slice2 = new AnimatedSprite(0,0,get_animatd_sprite(1024,512,4, 2, typepath1)){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
									if(bun1TapNo==0){
										hand.setVisible(false);
										// The hand stays hidden and is not moved until the timer
										// places it at design 414,280.
										slice2.setPosition(CookingScene1.this.getX(secondX-315),CookingScene1.this.getY(secondY-18));
										bun1TapNo++;
										unregisterTouchArea(slice2);
										currentr=null;
										cxt.myEngine
										.registerUpdateHandler(smoketimer = new TimerHandler(2,false,
										new ITimerCallback() {
										public void onTimePassed(TimerHandler pTimerHandler) {
										smoke.setVisible(true);
										smoke.animate(220);
										hand.setVisible(true);
										hand.setPosition(CookingScene1.this.getX(414), CookingScene1.this.getY(280));
										
										if(!ChefActivity.dia_present)
										registerTouchArea(slice1);
										currentr="slice1";
										}}));
									}
									else if(bun1TapNo==1){
										hand.setVisible(false);
										slice2.animate(110,false);
										bun1TapNo++;
										smoke.setVisible(false);
										unregisterTouchArea(slice2);
										currentr=null;
										cxt.myEngine
										.registerUpdateHandler(smoketimer = new TimerHandler(2,false,
										new ITimerCallback() {
										public void onTimePassed(TimerHandler pTimerHandler) {
											smoke.setVisible(true);
											smoke.setPosition(CookingScene1.this.getX(340),CookingScene1.this.getY(160));
											smoke.animate(250);
											hand.setVisible(true);
											hand.setPosition(CookingScene1.this.getX(414), CookingScene1.this.getY(280));
											unregisterTouchArea(slice1);
											if(!ChefActivity.dia_present)
											registerTouchArea(slice1);
											currentr="slice1";
										}}));
									}
									else if(bun1TapNo==2){
										hand.setVisible(false);
										smoke.setVisible(false);
										slice2.setPosition(CookingScene1.this.getX(-10),CookingScene1.this.getY(100));
										// Both slices end at the left of the screen on their last
										// frame, and then next() shows the Next button.
										slice1.setPosition(CookingScene1.this.getX(0),CookingScene1.this.getY(90));
										slice1.setCurrentTileIndex(7);
										slice2.setCurrentTileIndex(7);
										unregisterTouchArea(slice2);
										next();
									}
								}
								return true;
					}
			};
			
			// Same scaling as the buns, using the 256x256 tile size.
			slice1.setSize(getX(slice1.getWidth()),getY(slice1.getHeight()));
			slice2.setSize(getX(slice2.getWidth()),getY(slice2.getHeight()));
			slice1.setPosition(getX(firstX),getY(firstY));
			slice2.setPosition(getX(secondX),getY(secondY));
			slice1.setCurrentTileIndex(0);
			slice2.setCurrentTileIndex(0);
			attachChild(slice2);
			// slice1 is attached after slice2, so it draws on top at the start positions.
			attachChild(slice1);
			if(!ChefActivity.dia_present)
			registerTouchArea(slice1);
			currentr="slice1";
		}
		
		// Attached after every piece so the pointing hand stays drawn above them all.
		attachChild(hand);

	}	
}
