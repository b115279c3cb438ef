/*
 * Runs the burger decoration screen as an AndEngine scene. The player taps a category button, a
 * horizontal bar grows to show four items of that category at a time, and tapping an item either
 * stacks it on the bun or drops a draggable add-on near it. One shared update handler animates the
 * bar, driven by the CloseBar and OpenBar flags, and the selected category is always the button
 * sitting at Y 0. Done checks that every category except plates was used, scores the burger,
 * collapses the bar and slides in an end bar whose buttons capture the screen for sharing,
 * wallpaper or the eating screen. Layout is written in a 960 by 540 design space and scaled to the
 * camera by getX and getY.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Fields are package-visible, and the item and button classes receive this scene in their
 * constructors.
 */
public class BurgerDecorationScene extends Scene {

    /**
     * Owning activity. It supplies the engine, the camera size, the sounds, the toast helper and
     * the handler that receives numbered messages.
     */
    public BurgerDecorationActivity cxt;
    /**
     * bg2 is a second copy of the background that the Eat button attaches on top of the scene.
     */
    Sprite bg, bg2, Bar,
            burger, topBurger;
    /**
     * End-bar buttons. They stay hidden until the end bar finishes its path, and they get touch
     * areas only when the rating panel's OK is pressed.
     */
    AnimatedSprite Wallpaper, Share, Restart, RateUs, Okay, Eat;
    /**
     * UndoCheck pairs Undo's down and up events, and CloseBar and OpenBar drive the bar animation
     * in Updatehandler. OkClicked makes the next full collapse switch to the end bar,
     * CheckSecondShot arms the delayed second eating capture, and barSoundPlayed limits the bar
     * sound to once per opening.
     */
    boolean UndoCheck, topingmoved, CloseBar, OpenBar, barSoundPlayed,
            OkClicked, CheckSecondShot, isPathRunning, isBarGrowing;
    /**
     * lastAddedItemPositionY is the Y at which the next stacked item is placed. It moves up one
     * step per stacked item and is restored by Undo. x and y are scratch values that every getX
     * and getY call overwrites.
     */
    float lastAddedItemPositionY,
            x, y;
    /**
     * Single handler for the bar animation. Taps and getRating register it, and it unregisters
     * itself once the bar reaches its closed or open width.
     */
    public IUpdateHandler Updatehandler;
    /**
     * Each category layer sits on Bar while its category is selected and rebuilds its children
     * from the current paging window when attached. MainItemLayer holds stacked items,
     * MainAdOnsLayer holds draggable add-ons drawn above them, and PlatesLayer holds the plate
     * drawn below the burger. TempToping is the item being dragged.
     */
    Entity SaucesLayer, MeatLayer, VegetablesLayer, CheeseLayer,
            AdOnsLayer, MainAdOnsLayer, PlatesLayer, MyPlatesLayer, TempToping, MainItemLayer;
    Buttons meat, vegetables, cheeses, sauces, adOns, plates;
    AnimatedSprite Undo, Next, Prev;
    /**
     * Category button tapped most recently. MyButtonsClicked reads it and clears it after the bar
     * collapses.
     */
    Buttons btnClicked;
    AddedItems tempSprite;
    /**
     * The counts record items added per category; Done checks them and getRating scores them.
     * itemStart and itemEnd bound the page of items shown in the bar as a half-open range, four
     * items wide.
     */
    int cheeseCount, meatCount, vegeCount, sauceCount, adOnsCount, itemStart = 0, itemEnd = 4;
    private ScreenCapture scr, scr2;
    /**
     * Time of the first eating capture, in milliseconds, used to delay the second one.
     */
    Long miliLong;
    private boolean isSdCardAvailable;
    /**
     * Set only when external storage is mounted. fileName is renewed from Prefs.getFileName after
     * captures.
     */
    private String fileName, FilePathTemp;
    Sprite EndBar, Rating;
    AnimatedSprite OkayRating;
    ArrayList<Buttons> myButtons;
    PathModifier.Path EndBarPath;
    PathModifier endBarPathModifier;
    float RatingPercent;
    private Font mFont;
    private ChangeableText GoldCoinText;
    private BitmapTextureAtlas mFontTexture;
    int myTextureCount;
    /**
     * Every added item in the order it was added. Undo removes the last entry, and touch
     * hit-testing walks the list from the end.
     */
    ArrayList<AddedItems> AllItemList;
    /**
     * Every texture atlas created by the loader helpers in this scene.
     */
    ArrayList<BitmapTextureAtlas> myTextures;
    /**
     * When true, reg_touch3 also puts the selected category's layer back on a visible bar.
     */
    boolean comingfromback = false;
    ArrayList<Meat> MyMeat;
    ArrayList<Vegetables> MyVegetables;
    ArrayList<Cheese> MyCheese;
    ArrayList<Sauces> MySauces;
    ArrayList<AdOns> MyAdOns;
    ArrayList<Plates> MyPlates;
    /**
     * Full-size plate images drawn under the burger; addPlates picks one by index.
     */
    ArrayList<Sprite> platesArrayList;


    public BurgerDecorationScene(BurgerDecorationActivity contxt) {
        // Asset base paths are set first because every loader call in loadRes uses paths relative
        // to them.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        FontFactory.setAssetBasePath("fonts/");
        cxt = contxt;
        myTextures = new ArrayList<>();
        setTouchAreaBindingEnabled(true);
        // A temp folder and a file name are set up only when external storage is mounted.
        // Otherwise both fields stay null and a toast tells the user.
        isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSdCardAvailable) {
            FilePathTemp = "/mnt/sdcard/TempBurgers/";
            File FolderTemp = new File(FilePathTemp);
            // The result of mkdirs is not checked, so an existing folder is accepted.
            FolderTemp.mkdirs();
            // The number comes from Prefs, so each capture can be given its own file name.
            fileName = "burger"
                    + Prefs.getFileName() + ".png";
        } else {
            cxt.MakeToast("SD Card not found.");
        }



        // Loading runs last because every loader needs cxt's engine and camera size.
        loadRes();
    }

    /**
     * Creates every texture, sprite, button and layer, then calls setSizePositions and addChilds.
     * Anonymous overrides that refer to objects created later, such as Rating's hooks using
     * OkayRating, only run once the scene is built.
     */
    public void loadRes() {

        // scr serves the share, wallpaper and first eating captures, and scr2 serves the delayed
        // second eating capture.
        scr = new ScreenCapture();
        scr2 = new ScreenCapture();
        mFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Font height is 8 percent of the camera width, so text scales with the screen. For a
        // 960-wide camera it is 76.8 pixels.
        mFont = FontFactory.createFromAsset(mFontTexture, cxt, "JOINTBYPIZZADUDE.ttf", 0.08f * cxt.CAMERA_WIDTH, true, Color.rgb(93, 0, 0));
        cxt.myEngine.getTextureManager().loadTexture(mFontTexture);
        cxt.myEngine.getFontManager().loadFont(mFont);
        // Coin label inside the rating panel. Its capacity of 10 characters bounds the longest
        // text setText can show.
        GoldCoinText = new ChangeableText(getX(150), getY(395),  mFont, "20", 10);
        // Rating panel. While it is attached, it holds OkayRating's touch area and keeps the
        // activity's dia_present2 flag set.
        Rating = new Sprite(0, 0, get_sprite(1024, 512, "decoration/rating.png")) {

            @Override
            public void onAttached() {
                registerTouchArea(OkayRating);
                BurgerDecorationActivity.dia_present2 = true;
                super.onAttached();
            }

            @Override
            public void onDetached() {
                unregisterTouchArea(OkayRating);
                BurgerDecorationActivity.dia_present2 = false;
                super.onDetached();
            }
        };

        // OK button of the rating panel.
        OkayRating = new AnimatedSprite(0, 0, get_animatd_sprite(256,
                128, 2, 1, "buttons/ok.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Down shows the pressed tile; the action runs on up. The other buttons here
                // follow the same pattern.
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    FlurryAgent.logEvent("OkayRating", true);
                    // Touch passes to the five end-bar buttons, then this button and the panel are
                    // removed. Detaching the panel also runs its onDetached hook, which
                    // unregisters this button again and clears the flag.
                    okregtouch();
                    unregisterTouchArea(this);
                    Rating.detachSelf();
                    BurgerDecorationActivity.dia_present2 = false;
                }
                return true;
            }
        };
        // Eat starts the two-capture flow that leads to the eating screen.
        Eat = new AnimatedSprite(0, 0, get_animatd_sprite(128,
                64, 2, 1, "buttons/eat.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    FlurryAgent.logEvent("Eat",true);
                    setCurrentTileIndex(0);
                    // This number names the first capture's file and is stored in
                    // Settings.EatingBg. The capture callback reads a second number for the next
                    // capture.
                    int fileNumber = Prefs.getFileName();
                    Settings.EatingBg = fileNumber
                            + ".png";
                    fileName = "burger"
                            + fileNumber + ".png";
                    TakeScreenShotForEating(FilePathTemp
                            + fileName, "Please Wait While Your Table Gets Ready...");
                    // bg2 goes on top of everything attached so far, and Eat stops taking touches
                    // so the flow cannot start twice.
                    BurgerDecorationScene.this.attachChild(bg2);
                    unregisterTouchArea(this);
                }
                return true;
            }
        };
        // Saves the current screen and sets it as the wallpaper.
        Wallpaper = new AnimatedSprite(0, 0, get_animatd_sprite(128,
                64, 2, 1, "buttons/wallpaper.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    setCurrentTileIndex(0);
                    FlurryAgent.logEvent("Wallpaper", true);
                    // true makes the capture callback also set the saved image as wallpaper.
                    TakeScreenShot(FilePathTemp
                            + fileName, "Please wait for a while.", true);

                }
                return true;
            }
        };
        // Saves the current screen and opens sharing for that file.
        Share = new AnimatedSprite(0, 0, get_animatd_sprite(128,
                64, 2, 1, "buttons/share.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    FlurryAgent.logEvent("ShareIntent",true);
                    setCurrentTileIndex(0);
                    // capturedFileName keeps the name passed to the capture, because the capture
                    // callback replaces fileName.
                    String capturedFileName=fileName;
                    TakeScreenShot(FilePathTemp
                            + fileName, "Please wait.", false);
                    // Sharing is requested right after the capture is started, using the name the
                    // capture was given.
                    cxt.OpenSharing(FilePathTemp
                            + capturedFileName);

                }

                return true;
            }
        };
        // Restart only posts message 2 to the activity's handler.
        Restart = new AnimatedSprite(0, 0, get_animatd_sprite(128,
                64, 2, 1, "buttons/restart.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    FlurryAgent.logEvent("Restart", true);
                    setCurrentTileIndex(0);
                    // The activity's handler receives message 2.
                    cxt.myHandler.sendEmptyMessage(2);
                }

                return true;
            }
        };
        RateUs = new AnimatedSprite(0, 0, get_animatd_sprite(128,
                64, 2, 1, "buttons/rateus.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    setCurrentTileIndex(0);
                    // The activity's handler receives message 6.
                    cxt.myHandler.sendEmptyMessage(6);
                }
                return true;
            }
        };

        // Two waypoints from the bottom edge at X 0 up to the top-left corner, so the end bar
        // slides up into place.
        EndBarPath = new PathModifier.Path(2).to(0, cxt.CAMERA_HEIGHT)
                .to(0, 0);

        // Only onPathFinished does work: it reveals the end-bar buttons, attaches the rating panel
        // and plays the rating sound.
        endBarPathModifier = new PathModifier(500, EndBarPath,
                new PathModifier.IPathModifierListener() {
                    @Override
                    public void onPathWaypointStarted(PathModifier pPathModifier,
                                                      IEntity pEntity, int pWaypointIndex) {
                    }
                    @Override
                    public void onPathWaypointFinished(PathModifier pPathModifier,
                                                       IEntity pEntity, int pWaypointIndex) {
                    }
                    @Override
                    public void onPathStarted(PathModifier pPathModifier,
                                              IEntity pEntity) {
                    }
                    @Override
                    public void onPathFinished(PathModifier pPathModifier,
                                               IEntity pEntity) {
                        Eat.setVisible(true);
                        Restart.setVisible(true);
                        RateUs.setVisible(true);
                        Share.setVisible(true);
                        Wallpaper.setVisible(true);
                        // Attaching Rating fires its onAttached, which registers the OK button.
                        attachChild(Rating);
                        if (Settings.SoundsEnable == true) {
                            cxt.ratingSound.play();
                        }
                    }
                });
        // Tall strip that holds the five end-bar buttons as children, so they move with it along
        // the path.
        EndBar = new Sprite(0, 0, get_sprite(128,
                512, "buttons/bar.png"));
        // Done button: checks which categories were used and starts scoring.
        Okay = new AnimatedSprite(0, 0, get_animatd_sprite(256,
                128, 2, 1, "buttons/done.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setCurrentTileIndex(1);
                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent("OK",true);
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    // Categories are checked in a fixed order, and only the first unused one is
                    // reported, through itemNotUsed and message 3. Plates are not required. When
                    // all five have been used, getRating starts the finish sequence.
                    if (meatCount == 0) {
                            cxt.itemNotUsed = "Meat";
                            cxt.myHandler.sendEmptyMessage(3);

                        } else if (vegeCount == 0) {
                            cxt.itemNotUsed = "Vegetables";
                            cxt.myHandler.sendEmptyMessage(3);

                        } else if (cheeseCount == 0) {
                            cxt.itemNotUsed = "Cheese";
                            cxt.myHandler.sendEmptyMessage(3);

                        } else if (sauceCount == 0) {
                            cxt.itemNotUsed = "Sauces";
                            cxt.myHandler.sendEmptyMessage(3);

                        } else if (adOnsCount == 0) {
                            cxt.itemNotUsed = "AdOns";
                            cxt.myHandler.sendEmptyMessage(3);

                        } else {
                        	   getRating();
                        }
                     setCurrentTileIndex(0);
                }
                return true;
            }
        };
        MainAdOnsLayer = new Entity();
        MainItemLayer = new Entity();
        AllItemList = new ArrayList<>();
        burger = new Sprite(0, 0, get_sprite(256,
                128, "decoration/burgers/" + Settings.burgerSelectedNumber
                + ".png"));
        topBurger = new Sprite(0, 0, get_sprite(256,
                128, "decoration/burgers/top/" + Settings.burgerSelectedNumber
                + ".png"));
        bg = new Sprite(0, 0, get_sprite(1024,
                1024, "decoration/bg.png"));
        bg2 = new Sprite(0, 0, get_sprite(1024,
                1024, "decoration/bg.png"));
        Bar = new Sprite(0, 0, get_sprite(1024,
                128, "decoration/bar.png"));
        // All six category buttons share this handler. A tap sets btnClicked and asks the update
        // handler to collapse the bar; once collapsed, MyButtonsClicked moves the buttons. If this
        // button is already selected (at Y 0) and the bar is collapsed, the flags are flipped so
        // the bar reopens instead.
        meat = new Buttons(0, 0, get_animatd_sprite(256,
                128, 2, 1, "buttons/meat.png"), this) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent("Meat",true);
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    btnClicked = meat;
                    OpenBar = false;
                    CloseBar = true;
                    registerUpdateHandler(Updatehandler);
                    // getY() here is the button's own position, not the scene's scaling helper.
                    // The bar counts as collapsed below 4 raw pixels wide, while the handler stops
                    // shrinking it at or under getX(3).
                    if (getY() == 0 && Bar.getWidthScaled() < 4)
                    {
                        OpenBar = true;
                        CloseBar = false;

                    }
                }

                return true;
            }
        };
        vegetables = new Buttons(0, 0, get_animatd_sprite(256,
                128, 2, 1, "buttons/vegetable.png"), this) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent("Vegetables",true);
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    btnClicked = vegetables;
                    OpenBar = false;
                    CloseBar = true;
                    registerUpdateHandler(Updatehandler);
                    if (getY() == 0 && Bar.getWidthScaled() < 4)
                    {
                        OpenBar = true;
                        CloseBar = false;

                    }
                }

                return true;
            }
        };
        cheeses = new Buttons(0, 0, get_animatd_sprite(256,
                128, 2, 1, "buttons/cheese.png"), this) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent("Cheese",true);
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    btnClicked = cheeses;
                    OpenBar = false;
                    CloseBar = true;
                    registerUpdateHandler(Updatehandler);
                    if (getY() == 0 && Bar.getWidthScaled() < 4)
                    {
                        OpenBar = true;
                        CloseBar = false;

                    }
                }

                return true;
            }
        };
        sauces = new Buttons(0, 0, get_animatd_sprite(256,
                128, 2, 1, "buttons/sauce.png"), this) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent("Sauces",true);
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    btnClicked = sauces;
                    OpenBar = false;
                    CloseBar = true;
                    registerUpdateHandler(Updatehandler);
                    if (getY() == 0 && Bar.getWidthScaled() < 4)
                    {
                        OpenBar = true;
                        CloseBar = false;

                    }
                }

                return true;
            }
        };
        adOns = new Buttons(0, 0, get_animatd_sprite(256,
                128, 2, 1, "buttons/adons.png"), this) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent("AdOns",true);
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    btnClicked = adOns;
                    OpenBar = false;
                    CloseBar = true;
                    registerUpdateHandler(Updatehandler);
                    if (getY() == 0 && Bar.getWidthScaled() < 4)
                    {
                        OpenBar = true;
                        CloseBar = false;

                    }
                }

                return true;
            }
        };
        plates = new Buttons(0, 0, get_animatd_sprite(256,
                128, 2, 1, "buttons/plate.png"), this) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent("Plates",true);
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    btnClicked = plates;
                    OpenBar = false;
                    CloseBar = true;
                    registerUpdateHandler(Updatehandler);
                    if (getY() == 0 && Bar.getWidthScaled() < 4)
                    {
                        OpenBar = true;
                        CloseBar = false;

                    }
                }

                return true;
            }
        };
        // This order is the order in which MyButtonsClicked visits the buttons, and the same set
        // is unregistered when the end bar appears.
        myButtons = new ArrayList<>();
        myButtons.add(meat);
        myButtons.add(vegetables);
        myButtons.add(cheeses);
        myButtons.add(sauces);
        myButtons.add(plates);
        myButtons.add(adOns);
        // Next and Prev register their touch areas only while attached, which ties them to the
        // bar's open state.
        Next = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1, "buttons/nextt.png"))
        {
            @Override
            public void onAttached() {
                registerTouchArea(this);
                super.onAttached();
            }
            @Override
            public void onDetached() {
                unregisterTouchArea(this);
                super.onDetached();
            }
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent("Next",true);                    if (Settings.SoundsEnable == true) {
                    cxt.clickSound.play();
                }
                    setCurrentTileIndex(0);
                    // Meat has no paging: MyMeat holds at most three items and MeatLayer shows all
                    // of them.
                    if (!MeatLayer.hasParent()) {
                        if (VegetablesLayer.hasParent()) {
                            // Pages advance four items, and a window that would pass the list end
                            // wraps to the first page. With 8 vegetables the window goes 0-4, then
                            // 4-8; the next step, 8-12, exceeds 8 and wraps to 0-4. With 4 cheeses
                            // the window stays at 0-4.
                            itemStart += 4;
                            itemEnd += 4;
                            if (itemStart > MyVegetables.size() || itemEnd > MyVegetables.size()) {
                                itemStart = 0;
                                itemEnd = 4;
                            }
                            // Children are swapped directly here because the layer stays attached,
                            // so its onAttached rebuild does not run.
                            VegetablesLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                VegetablesLayer.attachChild(MyVegetables.get(i));
                            }


                        } else if (CheeseLayer.hasParent()) {
                            itemStart += 4;
                            itemEnd += 4;
                            if (itemStart > MyCheese.size() || itemEnd > MyCheese.size()) {
                                itemStart = 0;
                                itemEnd = 4;
                            }
                            CheeseLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                CheeseLayer.attachChild(MyCheese.get(i));
                            }

                        } else if (SaucesLayer.hasParent()) {
                            itemStart += 4;
                            itemEnd += 4;
                            if (itemStart > MySauces.size() || itemEnd > MySauces.size()) {
                                itemStart = 0;
                                itemEnd = 4;
                            }
                            SaucesLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                SaucesLayer.attachChild(MySauces.get(i));
                            }


                        } else if (AdOnsLayer.hasParent()) {
                            itemStart += 4;
                            itemEnd += 4;
                            if (itemStart > MyAdOns.size() || itemEnd > MyAdOns.size()) {
                                itemStart = 0;
                                itemEnd = 4;
                            }
                            AdOnsLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                AdOnsLayer.attachChild(MyAdOns.get(i));
                            }

                        } else if (MyPlatesLayer.hasParent()) {
                            itemStart += 4;
                            itemEnd += 4;
                            if (itemStart > MyPlates.size() || itemEnd > MyPlates.size()) {
                                itemStart = 0;
                                itemEnd = 4;
                            }
                            MyPlatesLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                MyPlatesLayer.attachChild(MyPlates.get(i));
                            }

                        }

                    }
                }
                return true;
            }
        };
        Prev = new AnimatedSprite(0,0, get_animatd_sprite(256,128, 2, 1, "buttons/prev.png"))
        {
            @Override
            public void onAttached() {
                registerTouchArea(this);
                super.onAttached();
            }
            @Override
            public void onDetached() {
                unregisterTouchArea(this);
                super.onDetached();
            }
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent("Prev",true);
                    if (Settings.SoundsEnable == true) {
                        cxt.clickSound.play();
                    }
                    setCurrentTileIndex(0);
                    // Pages go back four items, and a negative window wraps to the last four. With
                    // 8 plates, 0-4 goes to -4..0, which wraps to 4-8; from 4-8 it goes back to
                    // 0-4.
                    if (!MeatLayer.hasParent()) {
                        if (VegetablesLayer.hasParent()) {
                            itemStart -= 4;
                            itemEnd -= 4;
                            if (itemStart < 0 || itemEnd < 0) {
                                itemStart = MyVegetables.size() - 4;
                                itemEnd = MyVegetables.size();
                            }
                            VegetablesLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                VegetablesLayer.attachChild(MyVegetables.get(i));
                            }


                        } else if (CheeseLayer.hasParent()) {
                            itemStart -= 4;
                            itemEnd -= 4;
                            if (itemStart < 0 || itemEnd < 0) {
                                itemStart = MyCheese.size() - 4;
                                itemEnd = MyCheese.size();
                            }
                            CheeseLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                CheeseLayer.attachChild(MyCheese.get(i));
                            }

                        } else if (SaucesLayer.hasParent()) {
                            itemStart -= 4;
                            itemEnd -= 4;
                            if (itemStart < 0 || itemEnd < 0) {
                                itemStart = MySauces.size() - 4;
                                itemEnd = MySauces.size();
                            }
                            SaucesLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                SaucesLayer.attachChild(MySauces.get(i));
                            }

                        } else if (AdOnsLayer.hasParent()) {
                            itemStart -= 4;
                            itemEnd -= 4;
                            if (itemStart < 0 || itemEnd < 0) {
                                itemStart = MyAdOns.size() - 4;
                                itemEnd = MyAdOns.size();
                            }
                            AdOnsLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                AdOnsLayer.attachChild(MyAdOns.get(i));
                            }

                        } else if (MyPlatesLayer.hasParent()) {
                            itemStart -= 4;
                            itemEnd -= 4;
                            if (itemStart < 0 || itemEnd < 0) {
                                itemStart = MyPlates.size() - 4;
                                itemEnd = MyPlates.size();
                            }
                            MyPlatesLayer.detachChildren();
                            for (int i = itemStart; i < itemEnd; i++) {
                                MyPlatesLayer.attachChild(MyPlates.get(i));
                            }


                        }

                    }
                }
                return true;
            }
        };
        Undo = new AnimatedSprite(0, 0, get_animatd_sprite(256,
                128, 2, 1, "buttons/undo.png")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Undo acts only on an up that follows a down on Undo itself, which UndoCheck
                // tracks.
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
                {
                    setCurrentTileIndex(1);
                   UndoCheck=true;

                } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
                {
                    if (Settings.SoundsEnable == true) {
                        cxt.undoSound.play();
                    }
                    FlurryAgent.logEvent("UNDO", true);

                    if(UndoCheck==true)
                    {
                    	setCurrentTileIndex(0);
                    	// Removes the most recent item. If that item was stacked (eatable), the
                    	// next stack position is restored from it: a regular item's own Y, a
                    	// sub-burger meat's Y minus getY(15), or the spot just above the bun when
                    	// it was the only item. Removing an add-on leaves the stack position
                    	// alone.
                    	if(AllItemList.size() > 0)
                    	{
                            AllItemList.get(AllItemList.size() - 1).
                                    detachSelf();
                            if(AllItemList.get(AllItemList.size()-1).isEatable)
                            {
                                if(AllItemList.size()>1)
                                {
                                    if(AllItemList.get(AllItemList.size()-1).isSubburgerMeat)
                                    {
                                        // A sub-burger meat added at stack position L was placed
                                        // at L plus getY(15). Subtracting getY(15) here restores L
                                        // exactly.
                                        lastAddedItemPositionY=AllItemList.get(AllItemList.size()-1).getY() -   BurgerDecorationScene.this.getY(15);
                                    }
                                    else
                                    {
                                        lastAddedItemPositionY=AllItemList.get(AllItemList.size()-1).getY();
                                    }
                                }
                                else
                                {
                                    lastAddedItemPositionY = burger.getY()
                                            - BurgerDecorationScene.this.getY(15);
                                }
                            }
                            // Removal comes after the reads above, which still need this item at
                            // the end of the list.
                            AllItemList.remove(AllItemList.size() - 1);
                    	}
                    	UndoCheck=false;
                    }

                }

                return true;
            }
        };
        // The first meat is always added. The second and third are added only when
        // Settings.numberOfMeatAdded exceeds 1 and 2, so MyMeat holds 1 to 3 items.
        MyMeat = new ArrayList<>();
        MyMeat.add(new Meat(0,0,get_sprite(128,
                128, "decoration/meat/" + Settings.meat1SelectedNumber
                + ".png"), this, Settings.meat1SelectedNumber));
        if(Settings.numberOfMeatAdded>1)
        {
        	MyMeat.add(new Meat(0,0,get_sprite(128,
                128, "decoration/meat/" + Settings.meat2SelectedNumber
                + ".png"), this, Settings.meat2SelectedNumber));
        }
        if(Settings.numberOfMeatAdded>2)
        {
        	MyMeat.add(new Meat(0,0,get_sprite(128,
                128, "decoration/meat/" + Settings.meat3SelectedNumber
                + ".png"), this, Settings.meat3SelectedNumber));
        }
        // Eight vegetables with ids 1 to 8 give two bar pages.
        MyVegetables = new ArrayList<>();
        MyVegetables.add(new Vegetables(0,0,get_sprite(128,
                128, "decoration/vegetables/1.png"), this, 1));
        MyVegetables.add(new Vegetables(0,0,get_sprite(128,
                128, "decoration/vegetables/2.png"), this, 2));
        MyVegetables.add(new Vegetables(0,0,get_sprite(128,
                128, "decoration/vegetables/3.png"), this, 3));
        MyVegetables.add(new Vegetables(0,0,get_sprite(128,
                128, "decoration/vegetables/4.png"), this, 4));
        MyVegetables.add(new Vegetables(0,0,get_sprite(128,
                128, "decoration/vegetables/5.png"), this, 5));
        MyVegetables.add(new Vegetables(0,0,get_sprite(128,
                128, "decoration/vegetables/6.png"), this, 6));
        MyVegetables.add(new Vegetables(0,0,get_sprite(128,
                128, "decoration/vegetables/7.png"), this, 7));
        MyVegetables.add(new Vegetables(0,0,get_sprite(128,
                128, "decoration/vegetables/8.png"), this, 8));
        // Four cheeses and, below, four sauces fit on one page each.
        MyCheese = new ArrayList<>();
        MyCheese.add(new Cheese(0,0,get_sprite(128,
                128, "decoration/cheese/1.png"), this, 1));
        MyCheese.add(new Cheese(0,0,get_sprite(128,
                128, "decoration/cheese/2.png"), this, 2));
        MyCheese.add(new Cheese(0,0,get_sprite(128,
                128, "decoration/cheese/3.png"), this, 3));
        MyCheese.add(new Cheese(0,0,get_sprite(128,
                128, "decoration/cheese/4.png"), this, 4));
        MySauces = new ArrayList<>();
        MySauces.add(new Sauces(0,0,get_sprite(128,
                128, "decoration/sauces/1.png"), this, 1));
        MySauces.add(new Sauces(0,0,get_sprite(128,
                128, "decoration/sauces/2.png"), this, 2));
        MySauces.add(new Sauces(0,0,get_sprite(128,
                128, "decoration/sauces/3.png"), this, 3));
        MySauces.add(new Sauces(0,0,get_sprite(128,
                128, "decoration/sauces/4.png"), this, 4));
        // Sixteen add-ons with ids 1 to 16 give four pages. addAdOns picks the art size by these
        // ids.
        MyAdOns = new ArrayList<>();
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/1.png"), this, 1));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/2.png"), this, 2));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/3.png"), this, 3));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/4.png"), this, 4));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/5.png"), this, 5));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/6.png"), this, 6));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/7.png"), this, 7));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/8.png"), this, 8));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/9.png"), this, 9));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/10.png"), this, 10));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/11.png"), this, 11));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/12.png"), this, 12));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/13.png"), this, 13));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/14.png"), this, 14));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/15.png"), this, 15));
        MyAdOns.add(new AdOns(0,0,get_sprite(128,
                128, "decoration/adons/adonssmall/16.png"), this, 16));
        // Plate ids start at 0, and addPlates uses its number directly as an index into
        // platesArrayList.
        MyPlates = new ArrayList<>();
        MyPlates.add(new Plates(0,0,get_sprite(128,
                128, "decoration/plates/1.png"), this, 0));
        MyPlates.add(new Plates(0,0,get_sprite(128,
                128, "decoration/plates/2.png"), this, 1));
        MyPlates.add(new Plates(0,0,get_sprite(128,
                128, "decoration/plates/3.png"), this, 2));
        MyPlates.add(new Plates(0,0,get_sprite(128,
                128, "decoration/plates/4.png"), this, 3));
        MyPlates.add(new Plates(0,0,get_sprite(128,
                128, "decoration/plates/5.png"), this, 4));
        MyPlates.add(new Plates(0,0,get_sprite(128,
                128, "decoration/plates/6.png"), this, 5));
        MyPlates.add(new Plates(0,0,get_sprite(128,
                128, "decoration/plates/7.png"), this, 6));
        MyPlates.add(new Plates(0,0,get_sprite(128,
                128, "decoration/plates/8.png"), this, 7));
        // Index i holds the full-size image for plate id i.
        platesArrayList = new ArrayList<>();
        platesArrayList.add(new Sprite(0, 0,get_sprite(512,
                128,"decoration/plates/additem/1.png")));
        platesArrayList.add(new Sprite(0, 0,get_sprite(512,
                128,"decoration/plates/additem/2.png")));
        platesArrayList.add(new Sprite(0, 0,get_sprite(512,
                128,"decoration/plates/additem/3.png")));
        platesArrayList.add(new Sprite(0, 0,get_sprite(512,
                128,"decoration/plates/additem/4.png")));
        platesArrayList.add(new Sprite(0, 0,get_sprite(512,
                128,"decoration/plates/additem/5.png")));
        platesArrayList.add(new Sprite(0, 0,get_sprite(512,
                128,"decoration/plates/additem/6.png")));
        platesArrayList.add(new Sprite(0, 0,get_sprite(512,
                128,"decoration/plates/additem/7.png")));
        platesArrayList.add(new Sprite(0, 0,get_sprite(512,
                128,"decoration/plates/additem/8.png")));
        // Each layer clears and rebuilds its children from the current paging window on every
        // attach and clears them on detach, so itemStart and itemEnd must be set before attaching.
        // MeatLayer ignores itemEnd and shows items up to Settings.numberOfMeatAdded.
        MeatLayer=new Entity(){
        	@Override
			public void onAttached() {
        		detachChildren();
				for(int i=itemStart;i<Settings.numberOfMeatAdded;i++)
				{
					MeatLayer.attachChild(MyMeat.get(i));
				}
				super.onAttached();
			}
        	@Override
			public void onDetached() {
        		detachChildren();
				super.onDetached();
			}
        };

        // With the default window of 0 to 4, the first four vegetables appear.
        VegetablesLayer=new Entity()
        {
        	@Override
			public void onAttached() {
        		detachChildren();
				for(int i=itemStart;i<itemEnd;i++)
				{
					attachChild(MyVegetables.get(i));
				}
				super.onAttached();
			}
        	@Override
			public void onDetached() {
        		detachChildren();
				super.onDetached();
			}
        };
        CheeseLayer=new Entity()
        {
        	@Override
			public void onAttached() {
        		detachChildren();
				for(int i=itemStart;i<itemEnd;i++)
				{
					attachChild(MyCheese.get(i));
				}
				super.onAttached();
			}
        	@Override
			public void onDetached() {
        		detachChildren();
				super.onDetached();
			}
        };
        SaucesLayer=new Entity()
        {
        	@Override
			public void onAttached() {
        		detachChildren();
				for(int i=itemStart;i<itemEnd;i++)
				{
					SaucesLayer.attachChild(MySauces.get(i));
				}
				super.onAttached();
			}
        	@Override
			public void onDetached() {
        		detachChildren();
				super.onDetached();
			}
        };
        AdOnsLayer=new Entity()
        {
        	@Override
			public void onAttached() {
        		detachChildren();
				for(int i=itemStart;i<itemEnd;i++)
				{
					AdOnsLayer.attachChild(MyAdOns.get(i));
				}
				super.onAttached();
			}
        	@Override
			public void onDetached() {
        		detachChildren();
				super.onDetached();
			}
        };
        MyPlatesLayer=new Entity()
        {
        	@Override
			public void onAttached() {
        		detachChildren();
				for(int i=itemStart;i<itemEnd;i++)
				{
					MyPlatesLayer.attachChild(MyPlates.get(i));
				}
				super.onAttached();
			}
        	@Override
			public void onDetached() {
        		detachChildren();
				super.onDetached();
			}
        };
        // Holds one plate image at a time; addChilds and addPlates clear it before attaching.
        PlatesLayer=new Entity();



        // Layout runs first, then the scene graph is built, both over the objects created above.
        setSizePositions();
        addChilds();
    }

    public void setSizePositions() {
        // All positions and sizes below go through getX and getY, so the numbers are in the 960 by
        // 540 design space. With a 1920 by 1080 camera, every number doubles.
        bg.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
        bg2.setSize(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT);
        Rating.setSize(getX(553), getY(388));
        Rating.setPosition(getX(260), getY(0));
        OkayRating.setSize(getX(128), getY(128));
        OkayRating.setPosition(getX(200), getY(350));
        Okay.setSize(getX(100), getY(100));
        Okay.setPosition(getX(850), getY(13));
        EndBar.setSize(getX(128), cxt.CAMERA_HEIGHT);
        // Starts off screen, with the camera width used as Y. The path modifier brings the end bar
        // on screen later.
        EndBar.setPosition(0, cxt.CAMERA_WIDTH);
        EndBar.attachChild(Eat);
        EndBar.attachChild(Share);
        EndBar.attachChild(Wallpaper);
        EndBar.attachChild(Restart);
        EndBar.attachChild(RateUs);
        // The end-bar buttons stay hidden until the end bar's path finishes.
        Eat.setVisible(false);
        Restart.setVisible(false);
        RateUs.setVisible(false);
        Share.setVisible(false);
        Wallpaper.setVisible(false);
        Eat.setSize(getX(75), getY(75));
        Share.setSize(Eat);
        Wallpaper.setSize(Eat);
        Restart.setSize(Eat);
        RateUs.setSize(Eat);
        Eat.setPosition(getX(25), getY(35));
        Share.setPosition(getX(25), getY(120));
        Wallpaper.setPosition(getX(25), getY(220));
        Restart.setPosition(getX(25), getY(320));
        RateUs.setPosition(getX(25), getY(400));
        burger.setPosition(getX(350), getY(320));
        burger.setSize(getX(256), getY(128));
        // The top bun starts on the burger; getRating later moves it above the stack and shows it.
        topBurger.setPosition(burger);
        topBurger.setSize(burger);
        // The first stacked item goes 15 design units above the bun. On a 960 by 540 camera the
        // burger is at Y 320, so the first item sits at Y 305.
        lastAddedItemPositionY = burger.getY()
                - getY(15);
        // Meat starts at Y 0, which marks it as the selected category. The rest of this file
        // treats the button at Y 0 as selected.
        meat.setPosition(getX(0), getY(0));
        vegetables.setPosition(getX(0),
                getY(100));
        cheeses.setPosition(getX(0),
                getY(200));
        sauces.setPosition(getX(0),
                getY(300));
        adOns.setPosition(getX(0), getY(400));
        plates.setPosition(getX(130), getY(400));
        meat.setSize(getX(128),
                getY(128));
        vegetables.setSize(meat);
        cheeses.setSize(meat);
        adOns.setSize(meat);
        sauces.setSize(meat);
        plates.setSize(meat);
        Bar.setSize(getX(730), getY(128));
        Bar.setX(getX(130));
        Bar.setY(getY(5));
        Next.setSize(getX(128), getY(128));
        Prev.setSize(Next);
        Prev.setY(getY(-4));
        Next.setY(getY(-4));
        Next.setX(getX(600));
        Undo.setSize(vegetables);
        Undo.setPosition(getX(820), getY(110));

        // Items are placed by index modulo 4 into columns at design X 120, 250, 380 and 510, so
        // every page of four fills the same slots. The listed indexes cover up to 16 items.
        for(int i=0;i<MyMeat.size();i++)
        {
        	if(i==0||i==4||i==8||i==12)
        	{
        		MyMeat.get(i).setPosition(getX(120),getY(4));
        	}
        	else if(i==1||i==5||i==9||i==13)
        	{
        		MyMeat.get(i).setPosition(getX(250),getY(5));
        	}
        	else if(i==2||i==6||i==10||i==14)
        	{
        		MyMeat.get(i).setPosition(getX(380),getY(3));
        	}
        	else if(i==3||i==7||i==11||i==15)
        	{
        		MyMeat.get(i).setPosition(getX(510),getY(3));
        	}
        }
        for(int i=0;i<MyMeat.size();i++)
        {
        	MyMeat.get(i).setSize(getX(128), getY(128));
        }
        
        

        // Vegetable indexes 0 to 7 all fall in the listed sets. The small Y offsets differ per
        // column.
        for(int i=0;i<MyVegetables.size();i++)
        {
        	if(i==0||i==4||i==8||i==12||i==16||i==20)
        	{
        		MyVegetables.get(i).setPosition(getX(120),getY(4));
        	}
        	else if(i==1||i==5||i==9||i==13||i==17)
        	{
        		MyVegetables.get(i).setPosition(getX(250),getY(3));
        	}
        	else if(i==2||i==6||i==10||i==14||i==18)
        	{
        		MyVegetables.get(i).setPosition(getX(380),getY(0));
        	}
        	else if(i==3||i==7||i==11||i==15||i==19)
        	{
        		MyVegetables.get(i).setPosition(getX(510),getY(0));
        	}
        }
        for(int i=0;i<MyVegetables.size();i++)
        {
        	MyVegetables.get(i).setSize(getX(128), getY(128));
        }
        
        
        

        for(int i=0;i<MyCheese.size();i++)
        {
        	if(i==0||i==4||i==8||i==12||i==16||i==20)
        	{
        		MyCheese.get(i).setPosition(getX(120),getY(3));
        	}
        	else if(i==1||i==5||i==9||i==13||i==17)
        	{
        		MyCheese.get(i).setPosition(getX(250),getY(3));
        	}
        	else if(i==2||i==6||i==10||i==14||i==18)
        	{
        		MyCheese.get(i).setPosition(getX(380),getY(3));
        	}
        	else if(i==3||i==7||i==11||i==15||i==19)
        	{
        		MyCheese.get(i).setPosition(getX(510),getY(3));
        	}
        }
        for(int i=0;i<MyCheese.size();i++)
        {
        	MyCheese.get(i).setSize(getX(128), getY(128));
        }
        
        
        
        for(int i=0;i<MySauces.size();i++)
        {
        	if(i==0||i==4||i==8||i==12)
        	{
        		MySauces.get(i).setPosition(getX(120),getY(1));
        	}
        	else if(i==1||i==5||i==9||i==13)
        	{
        		MySauces.get(i).setPosition(getX(250),getY(1));
        	}
        	else if(i==2||i==6||i==10||i==14)
        	{
        		MySauces.get(i).setPosition(getX(380),getY(1));
        	}
        	else if(i==3||i==7||i==11||i==15)
        	{
        		MySauces.get(i).setPosition(getX(510),getY(1));
        	}
        }
        for(int i=0;i<MySauces.size();i++)
        {
        	MySauces.get(i).setSize(getX(128), getY(128));
        }
        
        
        
        for(int i=0;i<MyAdOns.size();i++)
        {
        	if(i==0||i==4||i==8||i==12||i==16||i==20)
        	{
        		MyAdOns.get(i).setPosition(getX(120),getY(5));
        	}
        	else if(i==1||i==5||i==9||i==13||i==17)
        	{
        		MyAdOns.get(i).setPosition(getX(250),getY(5));
        	}
        	else if(i==2||i==6||i==10||i==14||i==18)
        	{
        		MyAdOns.get(i).setPosition(getX(380),getY(5));
        	}
        	else if(i==3||i==7||i==11||i==15||i==19)
        	{
        		MyAdOns.get(i).setPosition(getX(510),getY(8));
        	}
        }
        for(int i=0;i<MyAdOns.size();i++)
        {
        	MyAdOns.get(i).setSize(getX(128), getY(128));
        }
        
        
        
        // Plates use columns at 110, 240, 370 and 500, sit lower in the bar and are half height.
        for(int i=0;i<MyPlates.size();i++)
        {
        	if(i==0||i==4||i==8||i==12||i==16||i==20)
        	{
        		MyPlates.get(i).setPosition(getX(110),getY(30));
        	}
        	else if(i==1||i==5||i==9||i==13||i==17)
        	{
        		MyPlates.get(i).setPosition(getX(240),getY(30));
        	}
        	else if(i==2||i==6||i==10||i==14||i==18)
        	{
        		MyPlates.get(i).setPosition(getX(370),getY(30));
        	}
        	else if(i==3||i==7||i==11||i==15||i==19)
        	{
        		MyPlates.get(i).setPosition(getX(500),getY(30));
        	}
        }
        for(int i=0;i<MyPlates.size();i++)
        {
        	MyPlates.get(i).setSize(getX(128), getY(64));
        }
        // Every plate image shares one spot under the burger, since only one is attached at a
        // time.
        for(int i=0;i<platesArrayList.size();i++)
        {
        	platesArrayList.get(i).setSize(getX(512), getY(128));
        	platesArrayList.get(i).setPosition(getX(225), getY(330));
        }
    }

    public void addChilds() {
        // Attach order sets drawing order: background, bar, plate, bun, stacked items, add-ons,
        // buttons, Done, top bun and Undo. So add-ons draw over stacked items, and the plate draws
        // under the bun.
        attachChild(bg);
        attachChild(Bar);
        attachChild(PlatesLayer);
        attachChild(burger);
        attachChild(MainItemLayer);
        attachChild(MainAdOnsLayer);
        attachChild(meat);
        attachChild(vegetables);
        attachChild(cheeses);
        attachChild(sauces);
        attachChild(adOns);
        attachChild(plates);
        attachChild(Okay);
        // MeatLayer goes on the bar because meat starts at Y 0; it fills from the default window
        // when attached.
        Bar.attachChild(MeatLayer);
        PlatesLayer.detachChildren();
        PlatesLayer.attachChild(platesArrayList.get(0));
        attachChild(topBurger);
        topBurger.setVisible(false);
        Bar.attachChild(Next);
        Bar.attachChild(Prev);
        attachChild(Undo);
        // ScreenCapture is an entity, so both are attached for the scene to draw them.
        attachChild(scr);
        attachChild(scr2);
        // Posts message 8 to the activity once the scene is built.
        cxt.myHandler.sendEmptyMessage(8);
        // The pressed tile on meat shows it as the selected category at start.
        meat.setCurrentTileIndex(1);
        reg_touch3();
        Rating.attachChild(OkayRating);
        Rating.attachChild(GoldCoinText);
        // Animates the bar in both directions, 20 design units per update, only while a tap or
        // getRating has it registered.
        Updatehandler = new IUpdateHandler() {

            @Override
            public void reset() {

            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Closing shrinks the bar by getX(20) per update while it is wider than getX(2).
                if (CloseBar == true) {
                    if (Bar.getWidthScaled() > getX(2)) {
                        Bar.setWidth(Bar.getWidthScaled() - getX(20));
                        if(Prev.hasParent())
                        {
                            // Takes Prev, Next and the shown category layer off at once; the
                            // layer's onDetached clears its items.
                            Bar.detachChildren();
                        }
                    }
                    // Fully closed. If Done started this collapse, the category buttons, Undo and
                    // Done lose their touch areas and are removed, and the end bar is attached and
                    // starts its path. Either way the bar is hidden and MyButtonsClicked moves the
                    // buttons for the tapped category.
                    if (Bar.getWidthScaled() <= getX(3)) {
                        if(OkClicked==true)
                        {
                            for(int i=0;i<myButtons.size();i++)
                            {
                                unregisterTouchArea(myButtons.get(i));
                                myButtons.get(i).detachSelf();
                            }
                            Undo.detachSelf();
                            unregisterTouchArea(Undo);
                            Okay.detachSelf();
                            unregisterTouchArea(Okay);
                            attachChild(EndBar);
                            EndBar.registerEntityModifier(endBarPathModifier);
                        }
                        OpenBar = false;
                        CloseBar = false;
                        Bar.setVisible(false);
                        MyButtonsClicked();
                        unregisterUpdateHandler(Updatehandler);
                    }
                } else if (OpenBar == true) {
                    // Opening grows the bar by getX(20) per update, clamped at getX(730), and
                    // plays the bar sound once per opening.
                    if (Bar.getWidthScaled() < getX(730)) {
                        if(!barSoundPlayed)
                        {
                            barSoundPlayed = true;
                            if (Settings.SoundsEnable == true) {
                                cxt.barSound.play();
                            }
                        }
                        Bar.setWidth(Bar.getWidthScaled() + getX(20));
                        if(Bar.getWidthScaled()>getX(730))
                        {
                            Bar.setWidth(getX(730));
                        }
                        // The bar becomes visible on the first growing update. MeatLayer comes off
                        // here and is put back on completion only if meat is selected.
                        if(!Bar.isVisible())
                        {
                            Bar.setVisible(true);
                            MeatLayer.detachSelf();
                        }
                    }
                    else if (Bar.getWidthScaled() >= getX(730))
                    {
                        // Fully open: the handler stops. If the closing step removed Prev, they
                        // are put back along with Next and the selected category's layer.
                        barSoundPlayed=false;
                        OpenBar = false;
                        CloseBar = false;
                        unregisterUpdateHandler(Updatehandler);
                        if(!Prev.hasParent())
                        {
                            Bar.attachChild(Prev);
                            Bar.attachChild(Next);
                            // The window resets to the first page because the layer attached next
                            // rebuilds from it.
                            itemStart=0;
                            itemEnd=4;
                            // The selected category is the button at Y 0; the first match in this
                            // order wins.
                            if(meat.getY()==0)
                            {
                                Bar.attachChild(MeatLayer);
                            }
                            else if(vegetables.getY()==0)
                            {
                                Bar.attachChild(VegetablesLayer);
                            }
                            else if(cheeses.getY()==0)
                            {
                                Bar.attachChild(CheeseLayer);
                            }
                            else if(sauces.getY()==0)
                            {
                                Bar.attachChild(SaucesLayer);
                            }
                            else if(adOns.getY()==0)
                            {
                                Bar.attachChild(AdOnsLayer);
                            }
                            else if(plates.getY()==0)
                            {
                                Bar.attachChild(MyPlatesLayer);
                            }
                        }

                    }
                }
            }
        };
    }

    /**
     * Registers the ten decoration-phase touch areas. With comingfromback set and the bar visible,
     * it also puts the selected category's layer back on the bar, mirroring unreg_touch3, which
     * takes it off.
     */
    public void reg_touch3() {
        registerTouchArea(Undo);
        registerTouchArea(Okay);
        registerTouchArea(meat);
        registerTouchArea(vegetables);
        registerTouchArea(cheeses);
        registerTouchArea(sauces);
        registerTouchArea(adOns);
        registerTouchArea(plates);
        registerTouchArea(Next);
        registerTouchArea(Prev);
        if(comingfromback==true)
        {
            if(Bar.isVisible())
            {
                if(meat.getY()==0)
                {
                    Bar.attachChild(MeatLayer);
                }
                else if(vegetables.getY()==0)
                {
                    Bar.attachChild(VegetablesLayer);
                }
                else if(cheeses.getY()==0)
                {
                    Bar.attachChild(CheeseLayer);
                }
                else if(sauces.getY()==0)
                {
                    Bar.attachChild(SaucesLayer);
                }
                else if(adOns.getY()==0)
                {
                    Bar.attachChild(AdOnsLayer);
                }
                else if(plates.getY()==0)
                {
                    Bar.attachChild(MyPlatesLayer);
                }

            }
        }
    }

    /**
     * Removes the same ten touch areas as reg_touch3. If the bar is visible, it also detaches the
     * selected category's layer from it.
     */
    public void unreg_touch3() {
        unregisterTouchArea(Undo);
        unregisterTouchArea(Okay);
        unregisterTouchArea(meat);
        unregisterTouchArea(vegetables);
        unregisterTouchArea(cheeses);
        unregisterTouchArea(sauces);
        unregisterTouchArea(adOns);
        unregisterTouchArea(plates);
        unregisterTouchArea(Next);
        unregisterTouchArea(Prev);
        if(Bar.isVisible())
        {
            if(meat.getY()==0)
            {
                Bar.detachChild(MeatLayer);
            }
            else if(vegetables.getY()==0)
            {
                Bar.detachChild(VegetablesLayer);
            }
            else if(cheeses.getY()==0)
            {
                Bar.detachChild(CheeseLayer);
            }
            else if(sauces.getY()==0)
            {
                Bar.detachChild(SaucesLayer);
            }
            else if(adOns.getY()==0)
            {
                Bar.detachChild(AdOnsLayer);
            }
            else if(plates.getY()==0)
            {
                Bar.detachChild(MyPlatesLayer);
            }
        }
    }



    /**
     * Stacks a meat when it is owned; otherwise it asks the activity to offer an unlock. Owned
     * items are locked in place, added to AllItemList and drawn on MainItemLayer.
     */
    public void addMeat(int number) {
        if (Settings.SoundsEnable == true) {
            cxt.meatSound.play();
        }
        if (Prefs.getMeat(number)) {
            // Burger 2 uses wide sub-burger art shifted left by getX(90) and steps the stack twice
            // as far. In design units, with the stack at 305, the item goes to 320 and the next
            // position becomes 290.
            if (Settings.burgerSelectedNumber == 2) {
                tempSprite = new AddedItems(
                        cxt.CAMERA_WIDTH / 2,
                        cxt.CAMERA_HEIGHT / 2,
                        get_sprite(512, 128,
                                "decoration/meat/subburger/" + number
                                        + ".png"),true);

                tempSprite.setSize(getX(440),
                        getY(118));
                tempSprite.setY(lastAddedItemPositionY
                        + getY(15));
                lastAddedItemPositionY = tempSprite.getY()
                        - getY(30);
                tempSprite.setX(burger.getX()
                        - getX(90));
                tempSprite.isSubburgerMeat=true;
            }
            else
            {
            	 // For other burgers, the meat sits at the stack position and the next position
            	 // moves up 15 design units, for example from 305 to 290.
            	 tempSprite = new AddedItems(
                         cxt.CAMERA_WIDTH / 2,
                         cxt.CAMERA_HEIGHT / 2,
                         get_sprite(256, 128,
                                 "decoration/meat/additem/" + number
                                         + ".png"),true);

                 tempSprite.setSize(getX(256),
                         getY(128));
                 tempSprite.setY(lastAddedItemPositionY);
                 tempSprite.setX(burger.getX());
                 lastAddedItemPositionY = tempSprite.getY()
                         - getY(15);
            }
            Log.i("decoration", "Item Size " + AllItemList.size() + " burger Y " + burger.getY());
            // onSceneTouchEvent's drag hit-test skips locked items.
            tempSprite.isPositionsLocked=true;
            AllItemList.add(tempSprite);
            // The item is attached from the list's last entry, so MainItemLayer and AllItemList
            // stay in the same order for Undo.
            MainItemLayer.attachChild(AllItemList.get(AllItemList.size()-1));
            meatCount++;
            tempSprite = null;
        } else {
            // When the item is not owned and coins cover the cost, the cost, item type 1 and the
            // number go to the activity and message 4 is posted. Otherwise only the cost is set
            // and message 5 is posted. The other add methods repeat this with their own type and
            // cost.
            if (Prefs.getCoins() >= Settings.MeatUnlockingValue) {
                cxt.UnlockCost = Settings.MeatUnlockingValue;
                cxt.itemType = 1;
                cxt.ItemNumber = number;
                cxt.myHandler.sendEmptyMessage(4);
            } else {
                cxt.UnlockCost = Settings.MeatUnlockingValue;
                cxt.myHandler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * Stacks like a non-sub-burger meat, sized to match the bun; it uses type 2 when unlocking.
     */
    public void addVegetables(int number) {
        if (Settings.SoundsEnable == true) {
            cxt.veggieSound.play();
        }
        if (Prefs.getVegetables(number)) {
            tempSprite = new AddedItems(
                    cxt.CAMERA_WIDTH / 2,
                    cxt.CAMERA_HEIGHT / 2,
                    get_sprite(256, 128,
                            "decoration/vegetables/additem/" + number
                                    + ".png"),true);
            tempSprite.setSize(burger.getWidthScaled(),burger.getHeightScaled());
            tempSprite.setX(burger.getX());
            tempSprite.isPositionsLocked=true;
            tempSprite.setY(lastAddedItemPositionY);
            lastAddedItemPositionY = tempSprite.getY()
                    - getY(15);
            AllItemList.add(tempSprite);
            MainItemLayer.attachChild(AllItemList.get(AllItemList.size()-1));
            vegeCount++;
            tempSprite = null;
        } else {
            if (Prefs.getCoins() >= Settings.VegetablesUnlockingValue) {
                cxt.UnlockCost = Settings.VegetablesUnlockingValue;
                cxt.itemType = 2;
                cxt.ItemNumber = number;
                cxt.myHandler.sendEmptyMessage(4);
            } else {
                cxt.UnlockCost = Settings.VegetablesUnlockingValue;
                cxt.myHandler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * Stacks like vegetables with 512-wide art; it uses type 3 when unlocking.
     */
    public void addCheeses(int number) {
        if (Settings.SoundsEnable == true) {
            cxt.cheeseToppingSound.play();
        }
        if (Prefs.getCheeses(number)) {
            tempSprite = new AddedItems(
                    cxt.CAMERA_WIDTH / 2,
                    cxt.CAMERA_HEIGHT / 2,
                    get_sprite(512, 128,
                            "decoration/cheese/additem/" + number
                                    + ".png"),true);
            tempSprite.setSize(burger.getWidthScaled(),burger.getHeightScaled());
            tempSprite.setX(burger.getX());
            tempSprite.setY(lastAddedItemPositionY);
            lastAddedItemPositionY = tempSprite.getY()
                    - getY(15);
            tempSprite.isPositionsLocked=true;
            AllItemList.add(tempSprite);
            MainItemLayer.attachChild(AllItemList.get(AllItemList.size()-1));
            cheeseCount++;
            tempSprite = null;
        } else {
            if (Prefs.getCoins() >= Settings.CheeseUnlockingValue) {
                cxt.UnlockCost = Settings.CheeseUnlockingValue;
                cxt.itemType = 3;
                cxt.ItemNumber = number;
                cxt.myHandler.sendEmptyMessage(4);
            } else {
                cxt.UnlockCost = Settings.CheeseUnlockingValue;
                cxt.myHandler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * Stacks like vegetables; it uses type 4 when unlocking.
     */
    public void addSauces(int number) {
        if (Settings.SoundsEnable == true) {
            cxt.ketchupToppingSound.play();
        }
        if (Prefs.getSauces(number)) {
            tempSprite = new AddedItems(
                    cxt.CAMERA_WIDTH / 2,
                    cxt.CAMERA_HEIGHT / 2,
                    get_sprite(256, 128,
                            "decoration/sauces/additem/" + number
                                    + ".png"),true);
            tempSprite.setSize(burger.getWidthScaled(),burger.getHeightScaled());
            tempSprite.setX(burger.getX());
            tempSprite.setY(lastAddedItemPositionY);
            lastAddedItemPositionY = tempSprite.getY()
                    - getY(15);
            tempSprite.isPositionsLocked=true;
            AllItemList.add(tempSprite);
            MainItemLayer.attachChild(AllItemList.get(AllItemList.size()-1));
            sauceCount++;
            tempSprite = null;
        } else {
            if (Prefs.getCoins() >= Settings.SaucesUnlockingValue) {
                cxt.UnlockCost = Settings.SaucesUnlockingValue;
                cxt.itemType = 4;
                cxt.ItemNumber = number;
                cxt.myHandler.sendEmptyMessage(4);
            } else {
                cxt.UnlockCost = Settings.SaucesUnlockingValue;
                cxt.myHandler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * Add-ons are not stacked. They drop at a random X over the bun, 30 design units above its
     * top, stay unlocked so they can be dragged, and are drawn on MainAdOnsLayer. number must be
     * one of the ids 1 to 16; each branch below picks the art size for its ids.
     */
    public void addAdOns(int number)
    {
        if (Settings.SoundsEnable == true) {
            cxt.adOnsSound.play();
        }
        if (Prefs.getAdOns(number)) {
            // Ids 7 and 8 use 128 square art with no eatable part.
            if(number==7||number==8)
            {
                tempSprite = new AddedItems(
                        cxt.CAMERA_WIDTH / 2,
                        cxt.CAMERA_HEIGHT / 2,
                        get_sprite(128, 128,
                                "decoration/adons/adonslarge/" + number
                                        + ".png"),false);
                tempSprite.setSize(getX(128),
                        getY(128));
            }
            else if(number==3||number==11||number==12||number==13||number==14||number==15||number==16)
            {
                // Ids 3 and 11 to 16 use 128 by 256 art, and only id 3 carries an eatable child
                // image.
                if(number==3)
                {
                	tempSprite = new AddedItems(
                            cxt.CAMERA_WIDTH / 2,
                            cxt.CAMERA_HEIGHT / 2,
                            get_sprite(128, 256,
                                    "decoration/adons/adonslarge/" + number
                                            + ".png"),false);
                    // The parent is marked not eatable and the child eatable, so the eating
                    // capture can hide just the child.
                    tempSprite.attachChild(new AddedItems(0, 0, get_sprite(128, 256,
                            "decoration/adons/adonslarge/eatable/" + number
                                    + ".png"), true));
                    ((Sprite)tempSprite.getChild(0)).setSize(getX(128),
                            getY(256));
                }
                else
                {
                	tempSprite = new AddedItems(
                            cxt.CAMERA_WIDTH / 2,
                            cxt.CAMERA_HEIGHT / 2,
                            get_sprite(128, 256,
                                    "decoration/adons/adonslarge/" + number
                                            + ".png"),false);
                }
                tempSprite.setSize(getX(128),
                        getY(256));
            }
            else if (number == 2 || number == 4|| number == 5|| number == 6|| number == 9|| number == 10)
            {
            	// Ids 2, 4, 5, 6, 9 and 10 use 256 by 128 art; 9 and 10 have no eatable child.
            	if(number==9||number==10)
            	{
            		tempSprite = new AddedItems(
                            cxt.CAMERA_WIDTH / 2,
                            cxt.CAMERA_HEIGHT / 2,
                            get_sprite(256, 128,
                                    "decoration/adons/adonslarge/" + number
                                            + ".png"),false);
            	}
            	else
            	{
            		tempSprite = new AddedItems(
                            cxt.CAMERA_WIDTH / 2,
                            cxt.CAMERA_HEIGHT / 2,				
                            get_sprite(256, 128,
                                    "decoration/adons/adonslarge/" + number
                                            + ".png"),false);
            		tempSprite.attachChild(new AddedItems(0, 0, get_sprite(256, 128,
                            "decoration/adons/adonslarge/eatable/" + number
                                    + ".png"), true));
                    ((Sprite)tempSprite.getChild(0)).setSize(getX(256),
                            getY(128));
            	}
                tempSprite.setSize(getX(256),
                        getY(128));
            }
            else if (number == 1)
            {
                // Id 1 uses 256 square art with an eatable child.
                tempSprite = new AddedItems(cxt.CAMERA_WIDTH / 2,
                        cxt.CAMERA_HEIGHT / 2, get_sprite(256, 256, "decoration/adons/adonslarge/" + number
                        + ".png"),false);
                tempSprite.attachChild(new AddedItems(0, 0, get_sprite(256, 256,
                        "decoration/adons/adonslarge/eatable/" + number
                                + ".png"),true));
                tempSprite.setSize(getX(256),
                        getY(256));
                ((Sprite) tempSprite.getChild(0)).setSize(getX(256),
                        getY(256));
            }
            // X comes from getRandomXPositionsForItems, so it lies within the bun's width.
            tempSprite.setX(getRandomXPositionsForItems());
            tempSprite.setY(burger.getY() - getY(30));
            // Left unlocked so onSceneTouchEvent can pick it up for dragging.
            tempSprite.isPositionsLocked=false;
            AllItemList.add(tempSprite);
            MainAdOnsLayer.attachChild(AllItemList.get(AllItemList.size()-1));
            adOnsCount++;
            tempSprite = null;
        } else {
            if (Prefs.getCoins() >= Settings.AdOnsUnlockingValue) {
                cxt.UnlockCost = Settings.AdOnsUnlockingValue;
                cxt.itemType = 5;
                cxt.ItemNumber = number;
                cxt.myHandler.sendEmptyMessage(4);
            } else {
                cxt.UnlockCost = Settings.AdOnsUnlockingValue;
                cxt.myHandler.sendEmptyMessage(5);
            }
        }
    }
    /**
     * An owned plate replaces the single plate under the burger. number indexes platesArrayList
     * directly, so it must be 0 to 7. Unlocking uses type 6.
     */
    public void addPlates(int number)
    {
        if (Settings.SoundsEnable == true) {
            cxt.plateSound.play();
        }
        if (Prefs.getPlates(number)) {
        	PlatesLayer.detachChildren();
        	PlatesLayer.attachChild(platesArrayList.get(number));
        } else {
            if (Prefs.getCoins() >= Settings.PlatesUnlockingValue) {
                cxt.UnlockCost = Settings.PlatesUnlockingValue;
                cxt.itemType = 6;
                cxt.ItemNumber = number;
                cxt.myHandler.sendEmptyMessage(4);
            } else {
                cxt.UnlockCost = Settings.PlatesUnlockingValue;
                cxt.myHandler.sendEmptyMessage(5);
            }
        }
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Handles dragging of unlocked items: down selects the topmost unlocked item under the
        // finger, move centres it on the finger, and up releases it. The event always goes on to
        // super, so touch areas such as buttons still receive it.
        if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
        {
        	synchronized (AllItemList) {
        		// Walks from the last added item back, so an item added later wins over an earlier
        		// one. The bounds are strict, so a touch exactly on an edge misses.
        		for (int i = AllItemList.size()-1; i >= 0; i--) {
                    if(pSceneTouchEvent.getX()>AllItemList.get(i).getX()
                            &&pSceneTouchEvent.getX()<AllItemList.get(i).getX()+AllItemList.get(i).getWidthScaled()
                            &&pSceneTouchEvent.getY()>AllItemList.get(i).getY()
                            &&pSceneTouchEvent.getY()<AllItemList.get(i).getY()+AllItemList.get(i).getHeightScaled()
                            &&!AllItemList.get(i).isPositionsLocked)
                    {
                        Log.i("temp", "touched ");
                        TempToping=AllItemList.get(i);
                        break;
                    }
                }
			}
            
        }
        else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE)
        {
            // Dragging stops once the end bar is attached. Any move of a picked item sets
            // topingmoved, which adds 10 to the rating.
            if(TempToping!=null&&!EndBar.hasParent())
            {
                // Centres the item under the finger: for an item 128 wide and a touch at X 500, X
                // becomes 436.
                TempToping.setPosition(pSceneTouchEvent.getX()-((Shape) TempToping).getWidthScaled()/2, pSceneTouchEvent.getY()-((Shape) TempToping).getHeightScaled()/2);
                topingmoved=true;
            }
        }
        else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
        {
            // Up clears the selection even when nothing was picked.
            TempToping=null;
        }
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }



    /**
     * Called each time the bar finishes collapsing. It does nothing when no button was clicked
     * (as when Done collapses the bar), the clicked button already sits at Y 0 or isPathRunning is
     * set. Otherwise the category buttons are unregistered and each gets MakerMoveMents calls with
     * flags chosen from its position. btnClicked is cleared afterwards.
     */
    public void MyButtonsClicked() {
        if (btnClicked != null && btnClicked.getY() > 0 && isPathRunning == false) {
            registorTouchButtons(false);
            // At layout, only plates has X above 0. When such a button is tapped, every button
            // moves. One with X above 0 gets flags (true, true, 0) and then also (true, true, 2),
            // because the next test needs X equal to 0. A button at X 0 and at or below design Y
            // 400 gets (true, true, 1), and the rest get (true, true, 2).
            if (btnClicked.getX() > 0) {
                for (int j = 0; j < myButtons.size(); j++) {
                    if (myButtons.get(j).getX() > 0) {
                        myButtons.get(j).MakerMoveMents(true, true,0);
                    }
                    if (myButtons.get(j).getX() == 0
                            && myButtons.get(j).getY() >= getY(400)) {


                        myButtons.get(j).MakerMoveMents(true, true,1);
                    } else {
                        myButtons.get(j).MakerMoveMents(true, true,2);
                    }
                }
            } else {
                // Otherwise, buttons above the tapped one and above design Y 400 get (false,
                // false, 0), and then the tapped button gets (true, false, 0).
                for (int j = 0; j < myButtons.size(); j++) {
                    if (myButtons.get(j).getY() < btnClicked
                            .getY()
                            && myButtons.get(j).getY() < getY(400)) {
                        myButtons.get(j).MakerMoveMents(false, false,0);
                    }
                }
                btnClicked.MakerMoveMents(true, false,0);

            }
            // Cleared so a later collapse, such as the one Done starts, moves no buttons.
            btnClicked = null;
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Checked every frame. Once at least 1000 ms have passed since the first eating capture
        // finished, the second capture is taken and the flag is cleared.
        if (CheckSecondShot == true) {
            if (System.currentTimeMillis() - miliLong >= 1000) {
                TakeScreenShotForEating2(FilePathTemp
                        + fileName, "Please Wait While Your Table Gets Ready...");
                CheckSecondShot = false;
            }

        }
        // super runs after the check, so children still update every frame.
        super.onManagedUpdate(pSecondsElapsed);
    }
    /**
     * Starts the finish sequence and scores the burger. The handler is unregistered and then
     * registered again. CloseBar together with OkClicked makes the collapse end by showing the end
     * bar.
     */
    public void getRating()
    {
    	  unregisterUpdateHandler(Updatehandler);
          registerUpdateHandler(Updatehandler);
          CloseBar = true;
          OkClicked=true;
        // The top bun goes to the final stack position: getY(5) lower for burger 2, unchanged for
        // burger 3 and getY(20) lower for the others.
        if(Settings.burgerSelectedNumber==2)
        {
            topBurger.setPosition(topBurger.getX(), lastAddedItemPositionY-getY(5));
        }
        else if(Settings.burgerSelectedNumber==3)
        {
            topBurger.setPosition(topBurger.getX(), lastAddedItemPositionY);
        }
        
        else
        {
            topBurger.setPosition(topBurger.getX(), lastAddedItemPositionY-getY(20));
        }
        topBurger.setVisible(true);
	  // On a first call from Done, all five counts are positive, so the score is 75, plus 10 if
	  // any item was dragged and plus 5 if more than five meats were added, which gives 75 to 90.
	  // A score above 100 is set to 90, and 9 or less is set to 10.
	  if (topingmoved == true) {
          RatingPercent += 10;
	  	}
	  	if (meatCount > 0) {
          RatingPercent += 15;
	  	}
	  	if (vegeCount > 0) {
          RatingPercent += 15;
	  	}
	  	if (sauceCount > 0) {
          RatingPercent += 15;
	  	}
	  	if (cheeseCount > 0) {
          RatingPercent += 15;
	  	}
	  	if (adOnsCount > 0) {
          RatingPercent += 15;
	  	}
	  	if(meatCount>5)
	  	{
	  		RatingPercent += 5;
	  	}

	  	if (RatingPercent > 100) {
          RatingPercent = 90;
	  	}
	  	if (RatingPercent <= 9) {
          RatingPercent = 10;
	  	}
	  	// The reward is that percentage of Settings.RatingValue. At 85 percent with a RatingValue
	  	// of 100, it is 85. The truncated value goes to Prefs.setCoins and to the label.
	  	float reward = RatingPercent / 100 * Settings.RatingValue;
	  	Prefs.setCoins((int) reward);
	  	GoldCoinText.setText(""
              + (int) reward);
	  	// A single-digit reward is placed at design X 190 instead of 150.
	  	if (reward < 10) {
          GoldCoinText.setPosition(getX(190), getY(265));
      } else {
          GoldCoinText.setPosition(getX(150), getY(265));
      }
	  	// Message 7 goes to the activity after scoring.
	  	cxt.myHandler.sendEmptyMessage(7);

    }
    /**
     * Registers or unregisters all six category buttons together. MyButtonsClicked turns them off
     * before it moves the buttons.
     */
    public void registorTouchButtons(boolean shouldRegister) {
        if (shouldRegister == true) {
            for (int i = 0; i < myButtons.size(); i++) {
                registerTouchArea(myButtons.get(i));
            }
        } else {
            for (int i = 0; i < myButtons.size(); i++) {
                unregisterTouchArea(myButtons.get(i));
            }
        }
    }

    /**
     * Random X over the bun: from its left edge plus 10 design units up to, but not including, its
     * right edge minus 40. With the burger at design X 350 and 256 wide on a 960 by 540 camera,
     * the bound is 566 minus 360, which is 206, so results run from 360 to 565. nextInt needs a
     * positive bound, so the bun must be wider than 50 design units.
     */
    public float getRandomXPositionsForItems() {
        Random ran = new Random();
        return ran.nextInt((int) (burger.getX() + burger.getWidthScaled()-getX(40))
                - (int)  (burger.getX()+getX(10))) + (int) (burger.getX()+getX(10));
    }

    /**
     * Each call builds its own atlas for one image, loads it into the engine's texture manager,
     * records it in myTextures and returns a region read from the atlas origin. Width and height
     * must be at least the image size; every call here passes powers of two.
     */
    public TextureRegion get_sprite(int width, int height, String asset_name) {
        BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        cxt.myEngine.getTextureManager().loadTexture(texture);
        myTextures.add(texture);
        return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, cxt, asset_name, 0, 0);
    }

    /**
     * Same as the first get_sprite but with default texture options instead of bilinear
     * premultiplied alpha. The boolean argument only selects this overload.
     */
    public TextureRegion get_sprite(int width, int height, String asset_name, boolean isDefualt) {
        BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.DEFAULT);
        cxt.myEngine.getTextureManager().loadTexture(texture);
        myTextures.add(texture);
        return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, cxt, asset_name, 0, 0);
    }

    /**
     * Tiled version that splits the image into columns by rows frames. The buttons here use 2 by
     * 1: tile 0 is drawn normally and tile 1 while pressed.
     */
    private TiledTextureRegion get_animatd_sprite(int width, int height, int columns, int rows, String asset_name) {
        BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        cxt.myEngine.getTextureManager().loadTexture(texture);
        myTextures.add(texture);
        return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, cxt, asset_name, 0, 0, columns, rows);
    }



    /**
     * Maps a design X from a 960-wide layout onto the camera, as value / 960 of CAMERA_WIDTH. For
     * a 1280-wide camera, getX(480) is 640. The intermediate percentage is stored in the shared
     * field x.
     */
    public float getX(float value) {
        x = value / 960 * 100;
        return (x / 100) * cxt.CAMERA_WIDTH;
    }

    /**
     * Same mapping for Y against 540. For a 720-high camera, getY(270) is 360 and getY(-4) is
     * about -5.3.
     */
    public float getY(float value) {
        y = value / 540 * 100;
        return (y / 100) * cxt.CAMERA_HEIGHT;
    }

    /**
     * Captures the full camera area into FileName with the end bar hidden, and shows the bar again
     * whether the capture succeeds or fails. On success, fileName is renewed from
     * Prefs.getFileName and msg is shown. With isWallpaper set, the saved file is decoded and set
     * as the wallpaper, and an IOException there is only printed.
     */
    public void TakeScreenShot(final String FileName, final String msg,final boolean isWallpaper) {
        EndBar.setVisible(false);
        scr.capture(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT,
                FileName, new ScreenCapture.IScreenCaptureCallback() {

                    @Override
                    public void onScreenCaptured(String pFilePath) {
                        fileName = "burger"
                                + Prefs.getFileName() + ".png";
                        cxt.MakeToast(msg);
                        if(isWallpaper)
                        {
                            try {
                                cxt.getApplicationContext().setWallpaper(BitmapFactory.decodeFile(FileName));
                                cxt.MakeToast("Wallpaper has been set.");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        EndBar.setVisible(true);
                    }

                    @Override
                    public void onScreenCaptureFailed(String pFilePath,
                                                      Exception pException) {
                        cxt.MakeToast("Unable to process this time. Please try again later.");
                        EndBar.setVisible(true);
                    }
                });
    }

    /**
     * First of the two eating captures. After it saves, the next number from Prefs goes into
     * Settings.MainBg and fileName, and the bun, top bun, eatable stacked items and add-on eatable
     * children are hidden. It then sets CheckSecondShot and the current time so onManagedUpdate
     * takes the second capture a second later. On success, the end bar stays hidden.
     */
    public void TakeScreenShotForEating(final String FileName, final String msg) {
        EndBar.setVisible(false);
        cxt.MakeToast(msg);
        scr.capture(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT,
                FileName, new ScreenCapture.IScreenCaptureCallback() {

                    @Override
                    public void onScreenCaptured(String pFilePath) {
                        int fileNumber = Prefs.getFileName();
                        Settings.MainBg = fileNumber
                                + ".png";
                        fileName = "burger"
                                + fileNumber + ".png";
                        topBurger.setVisible(false);
                        burger.setVisible(false);
                        // Stacked items are eatable and hidden whole. Add-ons are not, so only a
                        // child they carry, their eatable part, is hidden.
                        for(int i=0;i<AllItemList.size();i++)
                        {
                            if(AllItemList.get(i).isEatable)
                            {
                                AllItemList.get(i).setVisible(false);
                            }
                            else if(AllItemList.get(i).getChildCount()>0)
                            {
                                AllItemList.get(i).getChild(0).setVisible(false);
                            }
                        }
                        CheckSecondShot = true;
                        miliLong = System.currentTimeMillis();

                    }

                    @Override
                    public void onScreenCaptureFailed(String pFilePath,
                                                      Exception pException) {
                        cxt.MakeToast("Unable to process this time. Please try again later.");
                        EndBar.setVisible(true);
                    }
                });
    }

    /**
     * Second eating capture, taken through scr2 into the name set by the first capture's callback.
     * On success, fileName is renewed, this activity finishes and Eating starts.
     */
    public void TakeScreenShotForEating2(final String FileName, final String msg) {
        EndBar.setVisible(false);
        cxt.MakeToast(msg);
        scr2.capture(cxt.CAMERA_WIDTH, cxt.CAMERA_HEIGHT,
                FileName, new ScreenCapture.IScreenCaptureCallback() {

                    @Override
                    public void onScreenCaptured(String pFilePath) {
                        fileName = "burger"
                                + Prefs.getFileName() + ".png";
                        cxt.finish();
                        cxt.startActivity(new Intent(cxt,
                                Eating.class));

                    }

                    @Override
                    public void onScreenCaptureFailed(String pFilePath,
                                                      Exception pException) {
                        cxt.MakeToast("Unable to process this time. Please try again later.");
                        EndBar.setVisible(true);
                    }
                });
    }

    /**
     * Gives the five end-bar buttons their touch areas. The rating panel's OK calls this.
     */
    public void okregtouch() {
        registerTouchArea(Eat);
        registerTouchArea(Restart);
        registerTouchArea(RateUs);
        registerTouchArea(Share);
        registerTouchArea(Wallpaper);
    }

    /**
     * Removes the touch areas that okregtouch adds.
     */
    public void okunregtouch() {
        unregisterTouchArea(Eat);
        unregisterTouchArea(Restart);
        unregisterTouchArea(RateUs);
        unregisterTouchArea(Share);
        unregisterTouchArea(Wallpaper);
    }
    
	/**
	 * Returns a float from 0 to 20. Each branch maps a fresh Math.random() value onto the range.
	 * One minus the value lies in (0, 1] and the value itself in [0, 1), so either end of the
	 * range can be reached. For example, a draw of 0.25 gives 15 in the first branch and 5 in the
	 * second.
	 */
	public float randomInRange() {
		final float min = 0;
		final float max = 20;
		return (float) ((Math.random() < 0.5) ? ((1 - Math.random()) * (max - min) + min)
				: (Math.random() * (max - min) + min));
	}

}
