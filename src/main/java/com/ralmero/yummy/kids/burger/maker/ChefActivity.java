/*
 * Runs the burger-making game: it measures the screen, loads shared sounds and a loading screen,
 * builds five game scenes on the update thread, and switches to the first scene once every scene's
 * textures are on the hardware and the glitter animation has ended. SceneManager moves the engine
 * between scenes. The back key posts a message to myHandler, which on the update thread lays an
 * in-scene menu (menudia) over the current scene. curr_sc and curr_scun take the current scene's
 * touch areas away around that menu and give them back. Sizes and positions are written for a
 * 960x540 layout and scaled to the screen by getX and getY, while the lifecycle methods pause and
 * resume music and forward to the ads library and the Flurry session.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.ralmero.dynamicads.TenlogixAds;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class ChefActivity extends LayoutGameActivity{

	/**
	 * yes and notnow3 are the menu buttons, replaced on every menudia call; glitter is the
	 * loading-screen animation that gates the first scene.
	 */
	public AnimatedSprite yes, notnow3, glitter;

	/**
	 * Null until CallInitializations runs on the first loading-scene update; AllScenesLoaded reads
	 * their texture lists right after that.
	 */
	PickerScene Scene1;
	PickerScene2 Scene2;
	StoveScene Scene3;
	CookingScene1 Scene4;
	CookingScene2 Scene5;

	SceneManager scnManager;
	
	/**
	 * The first scene starts only when both flags have been set: showScene1 once all textures are
	 * loaded, loadingComplete once the glitter chain ends.
	 */
	public boolean showScene1;
	public boolean loadingComplete;
	
	AlertDialog ExitDialog;
	/**
	 * Scratch values overwritten by every getX and getY call.
	 */
	float x, y;

	Sound flame_s, gas_s, frying_sound, clickSound;
	Music bgMusic;

	int CAMERA_WIDTH, CAMERA_HEIGHT;
	ZoomCamera mCamera;
	Engine myEngine;

	Scene loadingScene;

	AlertDialog BackDialog;
	/**
	 * Static, so it is shared by every instance; true while the menu overlay is on screen, which
	 * stops the back key from stacking a second menu.
	 */
	static boolean dia_present = false;

	/**
	 * Counts pauses, so onResume starts the music only after at least one pause; the first play
	 * comes from startscene1.
	 */
	int resume_counter;

	/**
	 * Keeps the five scenes from being constructed more than once by the per-frame loading
	 * handler.
	 */
	private boolean isInitializationsCalled = false;
	Handler myHandler;

	Sprite dialogue4, bg_black, loading;

	FrameLayout adsLayout;
	ImageView adcrossingbtn;
	Handler delayHandler;
	/**
	 * Placement name handed to every ads-library call from this activity.
	 */
	String AdPlace = "ChefActivity";

	@Override
	public Engine onLoadEngine() {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Settings keeps the camera size for other classes to read; the camera covers the whole
		// screen in pixels.
		Settings.CameraHeight = CAMERA_HEIGHT = metrics.heightPixels;
		Settings.CameraWidth = CAMERA_WIDTH = metrics.widthPixels;
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		EngineOptions EO = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH,
						CAMERA_HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(true);

		// Touch events run on the update thread, the same thread that builds and tears down the
		// menu sprites.
		EO.getTouchOptions().setRunOnUpdateThread(true);
		EO.getRenderOptions().disableExtensionVertexBufferObjects();
		// LimitedFPSEngine caps updates at 55 frames per second.
		myEngine = new LimitedFPSEngine(EO, 55);
		return myEngine;
	}

	@Override
	public void onLoadResources() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		
		// A failure is only printed, and loading carries on with the scene setup below.
		try {

			bgMusic = MusicFactory.createMusicFromAsset(
					this.getMusicManager(), this, "menumusic.ogg");
			bgMusic.setLooping(true);

			clickSound = SoundFactory.createSoundFromAsset(
					myEngine.getSoundManager(), this, "btn.ogg");
			frying_sound = SoundFactory.createSoundFromAsset(
					myEngine.getSoundManager(), this, "cooking.ogg");
			gas_s = SoundFactory.createSoundFromAsset(
					myEngine.getSoundManager(), this, "gas.ogg");
			flame_s = SoundFactory.createSoundFromAsset(
					myEngine.getSoundManager(), this, "flame.ogg");

		} catch (Exception e) {
			e.printStackTrace();
		}

		loadingScene = new Scene();
		scnManager = new SceneManager();

		// Each helper call creates its own atlas; the loading image is then stretched to the full
		// camera.
		loading = new Sprite(0, 0, get_sprite(1024, 1024, "loading.png"));
		// The glitter strip is split into 4 columns and 1 row, giving four animation frames.
		glitter = new AnimatedSprite(0, 0, get_animatd_sprite(512, 128, 4, 1,
				"animation.png"));

		loading.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		// Treats the texture size as 960x540 layout pixels; for example, a 128-wide tile on a
		// 1920-wide screen becomes 256 wide.
		glitter.setSize(getX(glitter.getWidth()), getY(glitter.getHeight()));

		glitter.setPosition(getX(510), getY(220));

		makeDialogs();
		
		myHandler = new Handler() {
			public void handleMessage(Message msg) {
				// what 0 comes from the back key in onKeyDown; what 1 requests an interstitial for
				// this placement.
				if (msg.what == 0) // back handler
				{
					// The menu changes the scene, so it is built on the update thread.
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// No menu while one is already open, and none over the loading screen.
							if (dia_present == false
									&& myEngine.getScene() != loadingScene)
								menudia();
						}
					});
				} else if (msg.what == 1) {
					TenlogixAds.getInterestitial(AdPlace, ChefActivity.this);
				}
				super.handleMessage(msg);
			};
		};

	}

	@Override
	public Scene onLoadScene() {

		loadingScene.attachChild(loading);
		loadingScene.attachChild(glitter);

		// Starts the glitter chain before the first update, so loadingComplete can be set while
		// the textures are still loading.
		glitterAnimation();

		// Runs on every frame while the loading scene is current, polling for the moment both
		// start conditions hold.
		loadingScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				runOnUpdateThread(new Runnable() {

					@Override
					public void run() {

						if (!isInitializationsCalled) {
							isInitializationsCalled = true;
							CallInitializations();
						}
						if (AllScenesLoaded()) {
							showScene1 = true;
						}
						if (showScene1) {
							Log.i("loading ", "Loading Complete "
									+ loadingComplete);
							// Cleared before switching, so startscene1 runs once even though
							// showScene1 stays true on later frames.
							if (loadingComplete) {
								loadingComplete = false;
								scnManager.startscene1();
							}
						}

					}
				});

			}
		});

		return loadingScene;
	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * Makes a fresh atlas of the given size for one image placed at its top-left corner and loads
	 * it through the texture manager.
	 */
	private TextureRegion get_sprite(int wi, int he, String name) {

		BitmapTextureAtlas texture = new BitmapTextureAtlas(wi, he,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, name, 0, 0);
	}

	private TiledTextureRegion get_animatd_sprite(int wi, int he,
			int columns, int rows, String name) {

		BitmapTextureAtlas texture = new BitmapTextureAtlas(wi, he,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(texture, this, name, 0, 0, columns, rows);
	}


	/**
	 * Maps a layout x in a 960-wide space to screen pixels; for example, 510 on a 1280-wide screen
	 * gives 510/960*100 = 53.125, then 0.53125*1280 = 680.
	 */
	public float getX(float x1) {
		x = (x1 / 960) * 100;
		return (x / 100) * CAMERA_WIDTH;
	}

	/**
	 * Same scaling for y over 540; for example, 220 on a 720-high screen gives 40.74 percent,
	 * about 293.3 pixels.
	 */
	public float getY(float y1) {
		y = (y1 / 540) * 100;
		return (y / 100) * CAMERA_HEIGHT;
	}


	public void glitterAnimation() {

		// Three chained stages at 100 ms per frame with 1, 2 and 3 loops; each stage shifts the
		// sprite right (510, 533, 552 in layout x), and only the last stage's end sets
		// loadingComplete.
		glitter.animate(100, 1, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {

				glitter.setPosition(getX(533), getY(220));
				glitter.animate(100, 2, new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						glitter.setPosition(getX(552), getY(220));
						glitter.animate(100, 3, new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationEnd(
									AnimatedSprite pAnimatedSprite) {
								loadingComplete = true;

							}
						});
					}
				});
			}
		});
	}

	public void CallInitializations() {

		// Every scene receives this activity and so can reach its engine, sounds and scaling
		// helpers.
		Scene1 = new PickerScene(this);
		Scene2 = new PickerScene2(this);
		Scene3 = new StoveScene(this);
		Scene4 = new CookingScene1(this);
		Scene5 = new CookingScene2(this);
		
	}

	/**
	 * Returns false at the first texture not yet on the hardware and resets that scene's count.
	 * True needs every scene's count to equal exactly its texture list size, so every count starts
	 * again from 0 on each pass.
	 */
	public boolean AllScenesLoaded() {
		// Resetting all counts first means a count can match its list size only through the passes
		// below.
		Scene1.myTextureCount = Scene2.myTextureCount = Scene3.myTextureCount = Scene4.myTextureCount = Scene5.myTextureCount = 0;

		for (int i = 0; i < Scene1.myTextures.size(); i++) {
			if (Scene1.myTextures.get(i).isLoadedToHardware() == false) {
				Scene1.myTextureCount = 0;
				return false;
			} else {
				Scene1.myTextureCount++;
			}
		}

		for (int i = 0; i < Scene2.myTextures.size(); i++) {
			if (Scene2.myTextures.get(i).isLoadedToHardware() == false) {
				Scene2.myTextureCount = 0;
				return false;
			} else {
				Scene2.myTextureCount++;
			}
		}

		for (int i = 0; i < Scene3.myTextures.size(); i++) {
			if (Scene3.myTextures.get(i).isLoadedToHardware() == false) {
				Scene3.myTextureCount = 0;
				return false;
			} else {
				Scene3.myTextureCount++;
			}
		}
		
		for (int i = 0; i < Scene4.myTextures.size(); i++) {
			if (Scene4.myTextures.get(i).isLoadedToHardware() == false) {
				Scene4.myTextureCount = 0;
				return false;
			} else {
				Scene4.myTextureCount++;
			}
		}
		
		for (int i = 0; i < Scene5.myTextures.size(); i++) {
			if (Scene5.myTextures.get(i).isLoadedToHardware() == false) {
				Scene5.myTextureCount = 0;
				return false;
			} else {
				Scene5.myTextureCount++;
			}
		}

		// For example, a scene with 3 textures that are all loaded ends with count 3, matching its
		// size of 3.
		if (Scene1.myTextureCount == Scene1.myTextures.size() &&
			Scene2.myTextureCount == Scene2.myTextures.size() &&
			Scene3.myTextureCount == Scene3.myTextures.size() &&
			Scene4.myTextureCount == Scene4.myTextures.size() &&
			Scene5.myTextureCount == Scene5.myTextures.size()){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Switches the engine's current scene; only scenes 4 and 5 reload their items before being
	 * shown.
	 */
	public class SceneManager {

		public void startscene1() {
			// Music starts here on the way into scene 1; after that, onPause and onResume pause it
			// and play it again.
			if (Settings.MusicEnable) {
				bgMusic.setLooping(true);
				bgMusic.play();
			}
			myEngine.setScene(Scene1);
		}

		public void startscene2() {
			myEngine.setScene(Scene2);
		}

		public void startscene3() {
			myEngine.setScene(Scene3);
		}
		
		public void startscene4() {
			// loadItems runs before setScene, so the scene is already filled when it becomes
			// current.
			Scene4.loadItems();
			myEngine.setScene(Scene4);
		}
		
		public void startscene5() {
			Scene5.loadItems();
			myEngine.setScene(Scene5);
		}

	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		 delayHandler = new Handler();
		// The close button leaves the layout here and is handed to the ads library with the frame.
		adsLayout.removeView(adcrossingbtn);
		
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				/* Hide the ad and its close button, show them again after a delay */
				adcrossingbtn.setVisibility(ImageView.INVISIBLE);
				adsLayout.setVisibility(FrameLayout.INVISIBLE);
				// The ad frame and its button come back 3000 ms after the tap.
				delayHandler.postDelayed(new Runnable() {

					@Override
					public void run() {

						adcrossingbtn.setVisibility(ImageView.VISIBLE);
						adsLayout.setVisibility(FrameLayout.VISIBLE);

					}
				}, 3000);
			}
		});
		
		TenlogixAds.onCreate(ChefActivity.this, adsLayout, AdPlace, adcrossingbtn);
		
	}

    @Override 
    public void onStart() { 
            super.onStart(); 
            try{
            	// Any failure while starting the session is only printed, so the activity still
            	// starts.
            	FlurryAgent.onStartSession(this, Settings.FlurryID); 
            	FlurryAgent.setUseHttps(true);
            	FlurryAgent.onPageView(); 
            }catch(Exception e){
            	e.printStackTrace();
            }
    } 
 
    @Override 
    protected void onStop() { 
            // The session ends before the superclass stops the activity.
            FlurryAgent.onEndSession(this); 
            super.onStop(); 
    } 


	/**
	 * Builds new textures and sprites on every call; not now releases them. The current scene's
	 * touch areas are removed first, so only yes and not now respond while the menu is shown.
	 */
	public void menudia() { // open main menu dialogue

		// Each call loads four new atlases; only the not-now path unloads them again.
		dialogue4 = new Sprite(0, 0, get_sprite(512, 512, "d4.png"));
		bg_black = new Sprite(0, 0, get_sprite(1024, 1024, "bg-grey.png"));

		notnow3 = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"notnow.png")) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// DOWN shows the pressed tile (index 1) and UP carries out the action; returning
				// true consumes every touch on the button.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(Settings.SoundsEnable)
					clickSound.play();
					dialogue4.setVisible(false);
					notnow3.setVisible(false);
					yes.setVisible(false);
					// Restores the touch areas that curr_sc removed. The menu sprites are taken
					// off the scene and their textures unloaded, as the next menu makes new ones.
					curr_scun();
					// Only the menu's own touch areas are removed here; the scene's areas are
					// already back through curr_scun.
					myEngine.getScene().unregisterTouchArea(yes);
					myEngine.getScene().unregisterTouchArea(notnow3);
					bg_black.setVisible(false);
					bg_black.detachSelf();
					dialogue4.detachSelf();
					yes.detachSelf();
					notnow3.detachSelf();
					getTextureManager().unloadTexture(bg_black.getTextureRegion().getTexture());
					getTextureManager().unloadTexture(dialogue4.getTextureRegion().getTexture());
					getTextureManager().unloadTexture(yes.getTextureRegion().getTexture());
					getTextureManager().unloadTexture(notnow3.getTextureRegion().getTexture());
					// Cleared last, so the back key can open a new menu only after the teardown.
					dia_present = false;
				}
				return true;
			}
		};

		yes = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"yes.png")) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(Settings.SoundsEnable)
					clickSound.play();
					// Opens the main menu and finishes this activity instead of tearing down the
					// overlay.
					dia_present = false;
					startActivity(new Intent(ChefActivity.this,
							MainMenuActivity.class));
					finish();

				}
				return true;
			}
		};

		bg_black.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);

		// Sizes come from each texture's size read as layout pixels, the same scaling as the
		// loading sprites.
		dialogue4.setSize(getX(dialogue4.getWidth()), getY(dialogue4.getHeight()));
		notnow3.setSize(getX(notnow3.getWidth()), getY(notnow3.getHeight()));
		yes.setSize(getX(yes.getWidth()), getY(yes.getHeight()));

		// On a 1920x1080 screen, yes lands at (780, 680) and not now at (1030, 680).
		dialogue4.setPosition(getX(255), getY(20));
		yes.setPosition(getX(390), getY(340));
		notnow3.setPosition(getX(515), getY(340));

		bg_black.setVisible(true);
		// The scene's touch areas go before the menu's are registered, so only the two buttons
		// take touches.
		curr_sc();
		// Attach order sets draw order: the grey backdrop, then the dialog, then the buttons on
		// top.
		myEngine.getScene().attachChild(bg_black);
		myEngine.getScene().attachChild(dialogue4);
		myEngine.getScene().attachChild(yes);
		myEngine.getScene().attachChild(notnow3);
		myEngine.getScene().registerTouchArea(yes);
		myEngine.getScene().registerTouchArea(notnow3);

		dia_present = true;
	}

	public void makeDialogs() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so only its two buttons close it: Yes goes to the main menu and finishes
		// this activity, Not Now dismisses it.
		builder.setMessage("Are you sure to go to main menu?")
				.setCancelable(false).setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						startActivity(new Intent(ChefActivity.this,
								MainMenuActivity.class));
						finish();
					}
				}).setNegativeButton("Not Now", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						ExitDialog.dismiss();
					}
				});
		ExitDialog = builder.create();
	}


	public void curr_sc() {

		// Matches the current scene by identity; for the stove scene, current_s picks whether the
		// button or the pan loses its touch area, and any other value removes nothing.
		if (myEngine.getScene() == Scene1) {

			Scene1.unregtouch();

		} else if (myEngine.getScene() == Scene2) {

			Scene2.unregtouch();

		} else if (myEngine.getScene() == Scene3) {

			if (Scene3.current_s == "button") {

				Scene3.unregtouchs(Scene3.button);

			} else if (Scene3.current_s == "pan") {

				Scene3.unregtouchs(Scene3.pan);
			}
		} else if (myEngine.getScene() == Scene4) {

			Scene4.unregtouch();

		} else if (myEngine.getScene() == Scene5) {

			Scene5.unregtouchs(Scene5.curent_m);
		}
	}

	public void curr_scun() {

		// Mirrors curr_sc; it needs the same current scene and current_s as when the menu opened,
		// or a different set of areas is restored.
		if (myEngine.getScene() == Scene1) {

			Scene1.regtouch();
		} else if (myEngine.getScene() == Scene2) {

			Scene2.regtouch();

		} else if (myEngine.getScene() == Scene3) {

			if (Scene3.current_s == "button") {

				Scene3.regtouchs(Scene3.button);

			} else if (Scene3.current_s == "pan") {

				Scene3.regtouchs(Scene3.pan);
			}
		} else if (myEngine.getScene() == Scene4) {

			Scene4.regtouch();

		} else if (myEngine.getScene() == Scene5) {

			Scene5.regtouchs(Scene5.curent_m);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always reported as handled; other keys return false without going to the
		// superclass.
		boolean pressEventHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// The menu is built through the handler on the update thread; if sending fails,
				// the activity goes straight to the main menu.
				myHandler.sendEmptyMessage(0);

			} catch (Exception e) {

				finish();
				startActivity(new Intent(ChefActivity.this,
						MainMenuActivity.class));

			}

			pressEventHandled = true;
		}
		return pressEventHandled;
	}

	protected void onResume() {
		// Zero before the first pause, so the first resume does not start the music.
		if (resume_counter > 0) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.play();
				}

			}

			catch (Exception e) {
				Log.d("Error", "Error in    " + e);
			}
		}
		super.onResume();
		TenlogixAds.onResume(this);
	}

	@Override
	protected void onPause() {
		// Incremented before pausing, so the next onResume knows a pause happened.
		resume_counter++;

		try {
			if (Settings.MusicEnable) {
				bgMusic.pause();
			}
		}

		catch (Exception e) {
			Log.d("Error", "Error in    " + e);
		}
		super.onPause();
		TenlogixAds.onPause(this);
		
	}

	@Override
	protected int getLayoutID() {
		// This layout holds both the render surface named below and the ads frame used in
		// onCreate.
		return R.layout.chefactivityads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

}
