/*
 * Keeps every texture atlas, texture region, font and sound the game uses in one eagerly created
 * singleton, grouped by screen: splash, menu, help and game. prepareManager (or prepare, for the
 * activity only) must run first, because every loader reads the activity's texture, font and sound
 * managers. Each loader sets the global asset base path, registers its image files as regions on a
 * fresh atlas, then packs and uploads it. Other code reads the public region and sound fields
 * directly, so a field is only usable after its screen's loader has run. Unloaders release the GPU
 * textures but keep the atlas objects so some can be reloaded.
 */
package com.cytevo.surakarta;

import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourceManager {
    /*
    * == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == ==
    * == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == ==
    * == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == ==
    * == Resource Management Control Center
    * == This class will handle the Loading and Unloading Resources
    * == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == ==
    * == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == ==
    * == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == ==
    * */

    private static final ResourceManager INSTANCE = new ResourceManager();


    /**
     * These four fields are filled only by prepareManager and stay null until it runs;
     * SceneManager copies engine when its own class initializes.
     */
    public Engine engine;
    public GameActivity mActivity;
    public Camera mCamera;
    public VertexBufferObjectManager vbom;

    // Fonts
    public Font mFont;

    // Splash scene
    private BitmapTextureAtlas mSplashTextureAtlas;
    /**
     * Set by loadSplashResources and nulled again by unloadSplashResources, so it is only valid
     * while the splash screen is showing.
     */
    public ITextureRegion mSplashTextureRegion;


    // Menu Scene
    private BuildableBitmapTextureAtlas mMenuTextureAtlas;
    public ITextureRegion mMenuBackgroundTextureRegion;

    /**
     * Each field with ID in its name is loaded from the ID/ subfolder with the same file name as
     * the plain field beside it, so both variants share one atlas.
     */
    public ITextureRegion mMenuPlayIDTextureRegion;
    public ITextureRegion mMenuPlayTextureRegion;

    public ITextureRegion mMenuDualIDTextureRegion;
    public ITextureRegion mMenuDualTextureRegion;

    public ITextureRegion mMenuHelpIDTextureRegion;
    public ITextureRegion mMenuHelpTextureRegion;

    public ITextureRegion mMenuRateTextureRegion;
    public ITextureRegion mMenuOptionsTextureRegion;

    public ITextureRegion mMenuFacebookTextureRegion;
    public ITextureRegion mMenuTwitterTextureRegion;

    public ITextureRegion mMenuSoundTextureRegion;
    public ITextureRegion mMenuSoundOffTextureRegion;

    // Sound
    public Sound mButtonSound;

    // ==================================================================================
    // ==== Help Screen
    // ==================================================================================
    private BuildableBitmapTextureAtlas mHelpTextureAtlas;
    public ITextureRegion mHelpBackground1TextureRegion;
    public ITextureRegion mHelpBackground2TextureRegion;
    public ITextureRegion mHelpBackground1IDTextureRegion;
    public ITextureRegion mHelpBackground2IDTextureRegion;
    public ITextureRegion mHelpBackTextureRegion;
    public ITextureRegion mHelpAboutTextureRegion;
    public ITextureRegion mHelpNextTextureRegion;



    // ==================================================================================
    // ==== Game Scene
    // ==================================================================================
    private BuildableBitmapTextureAtlas mGameTextureAtlas;

    // Gameboard
    public ITextureRegion mBgTextureRegion;

    // Gameboard - Header
    public ITextureRegion mHeaderTextureRegion;
    public ITextureRegion mPauseTextureRegion;
    public ITextureRegion mShareTextureRegion;

    // Game Pawns
    public ITextureRegion mWhiteTextureRegion;
    public ITextureRegion mBlackTextureRegion;
    public ITextureRegion mGreyTextureRegion;

    // Legal move
    public ITextureRegion mMoveTextureRegion;

    // Game menu options
    public ITextureRegion mGameMenuResetIDTextureRegion;
    public ITextureRegion mGameMenuRestartIDTextureRegion;
    public ITextureRegion mGameMenuQuitIDTextureRegion;
    public ITextureRegion mGameMenuResetTextureRegion;
    public ITextureRegion mGameMenuRestartTextureRegion;
    public ITextureRegion mGameMenuQuitTextureRegion;

    // Sound Effects
    public Sound mMoveSound;
    public Sound mCaptureSound;

    /**
     * Private so the only instance is INSTANCE, reached through getInstance.
     */
    private ResourceManager(){}

    /**
     * Sets only the activity; engine, camera and vbom still need prepareManager.
     */
    public void prepare(GameActivity mGameActivity) {
        INSTANCE.mActivity = mGameActivity;
    }

    /**
     * Uses a plain BitmapTextureAtlas with an explicit position instead of a buildable one,
     * because it holds a single image.
     */
    public void loadSplashResources() {
        // The base path is static and shared by every loader, so each loader resets it before
        // creating regions.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");

        mSplashTextureAtlas = new BitmapTextureAtlas(mActivity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // The image is placed at the atlas origin, so it must fit within the 1024 by 1024 atlas.
        mSplashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSplashTextureAtlas, mActivity, "splash.png", 0, 0);
        mSplashTextureAtlas.load();
    }

    /**
     * Must follow loadSplashResources, since mSplashTextureAtlas is only assigned there.
     */
    public void unloadSplashResources() {   // Unload the splash resources from memory.
        mSplashTextureAtlas.unload();
        mSplashTextureRegion = null;
    }


    /**
     * Runs the graphics, audio and font loaders in that order; graphics first leaves the atlas
     * loaded when the menu scene is built.
     */
    public void loadMenuResources() {
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * Besides the help images this also creates and loads mFont, so text that uses mFont relies on
     * this method having run at least once.
     */
    public void loadHelpResources() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/help/");


        // Every call allocates a new 2048 by 2048 atlas and replaces the previous reference, so
        // re-entering help builds a fresh one.
        mHelpTextureAtlas = new BuildableBitmapTextureAtlas(mActivity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        mHelpBackground1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHelpTextureAtlas, mActivity ,"help_background1.png");
        mHelpBackground2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHelpTextureAtlas, mActivity ,"help_background2.png");
        mHelpBackground1IDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHelpTextureAtlas, mActivity ,"ID/help_background1.png");
        mHelpBackground2IDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHelpTextureAtlas, mActivity ,"ID/help_background2.png");
        mHelpBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHelpTextureAtlas, mActivity ,"back.png");
        mHelpAboutTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHelpTextureAtlas, mActivity ,"about.png");
        mHelpNextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHelpTextureAtlas, mActivity ,"next.png");
       try {
           // Packs all seven regions with the BlackPawn algorithm: no border around the atlas, one
           // pixel between sources and one pixel of padding per source, which keeps bilinear
           // filtering from bleeding neighbouring images into each other.
           mHelpTextureAtlas.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            mHelpTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // If packing fails the exception is only logged and load is skipped, so the regions
            // exist but their texture never reaches the GPU.
            Debug.e(e);
        }

        // Load font
        mFont = FontFactory.create(mActivity.getFontManager(), mActivity.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
        // A 256 by 256 font texture of the default typeface in bold at size 32; each call builds a
        // new font and replaces the field.
        mFont.load();

    }



    private void loadMenuGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");


        // The atlas is kept in a field so loadMenuTextures and unloadMenuTextures can later reload
        // or release it without rebuilding it.
        mMenuTextureAtlas = new BuildableBitmapTextureAtlas(mActivity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        mMenuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "menu_background.png");
        mMenuPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "play.png");
        mMenuDualTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "dual.png");
        mMenuHelpTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "help.png");
        mMenuPlayIDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "ID/play.png");
        mMenuDualIDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "ID/dual.png");
        mMenuHelpIDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "ID/help.png");
        mMenuRateTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "rate.png");
        mMenuOptionsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "options.png");
        mMenuFacebookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "facebook.png");
        mMenuTwitterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "twitter.png");
        mMenuSoundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "sound_on.png");
        mMenuSoundOffTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, mActivity, "sound_off.png");


        try {
            // Uses the same packing settings as the help and game atlases; on failure only the log
            // records it and the atlas stays unloaded.
            mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,1));
            mMenuTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadMenuAudio() {
        SoundFactory.setAssetBasePath("sfx/");

        try {
            // Paths resolve under sfx/ because of the base path set just above.
            mButtonSound = SoundFactory.createSoundFromAsset(mActivity.getSoundManager(), mActivity, "btn_click.mp3");
            // Quarter volume for button clicks; if creating the sound throws, this line is skipped
            // and mButtonSound keeps its earlier value.
            mButtonSound.setVolume(0.25f);
        } catch (final IOException e) {
            Debug.e(e);
        }

    }

    private void loadMenuFonts() {

    }

    /**
     * Uploads the existing menu atlas again after unloadMenuTextures; loadMenuGraphics must
     * already have run or mMenuTextureAtlas is null.
     */
    public void loadMenuTextures() {
        mMenuTextureAtlas.load();

    }

    /**
     * Frees only the GPU texture; the regions keep their coordinates, so loadMenuTextures can
     * restore them.
     */
    public void unloadMenuTextures() {
        mMenuTextureAtlas.unload();
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }



    /**
     * Each call rebuilds the game atlas and recreates both sounds, so starting a new game reloads
     * everything.
     */
    public void loadGameResources() {
        loadGameGraphics();
        loadGameFonts();
        loadGameAudio();
    }

    private void loadGameGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

         // All eighteen game images share one 1024 by 1024 atlas; if they plus the one-pixel
         // spacing and padding do not fit, build throws and is logged below.
         mGameTextureAtlas = new BuildableBitmapTextureAtlas(mActivity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR);

        // Game board and header
        mBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "board.png");
        mHeaderTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "header.png");
        mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "pause.png");
        mShareTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "share.png");

        // Pawns
        mWhiteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "pawn_white.png");
        mBlackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "pawn_black.png");
        mGreyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "grey.png");
        mMoveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "legal_move.png");

        // Game menu options
        mGameMenuResetIDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "ID/menu_reset.png");
        mGameMenuRestartIDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "ID/menu_restart.png");
        mGameMenuQuitIDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "ID/menu_quit.png");
        mGameMenuResetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "menu_reset.png");
        mGameMenuRestartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "menu_restart.png");
        mGameMenuQuitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameTextureAtlas, mActivity, "menu_quit.png");

        try {
            mGameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,1));
            mGameTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }


    }

    private void loadGameFonts() {

    }

    /**
     * Both sounds are created in one try, so an IOException on the first leaves mCaptureSound
     * unchanged.
     */
    private void loadGameAudio() {
        SoundFactory.setAssetBasePath("sfx/");

        try {
            mMoveSound = SoundFactory.createSoundFromAsset(mActivity.getSoundManager(), mActivity, "pawn_drag2.mp3");
            // Move and capture sounds play at half volume, twice the button click level.
            mMoveSound.setVolume(0.5f);
            mCaptureSound = SoundFactory.createSoundFromAsset(mActivity.getSoundManager(), mActivity, "pawn_drag1.mp3");
            mCaptureSound.setVolume(0.5f);
        } catch (final IOException e) {
            Debug.e(e);
        }
    }

    /**
     * Forwards to unloadGameResources, so both names free the same atlas.
     */
    public void unloadGameTextures() {
        unloadGameResources();
    }

    public void unloadGameResources() {
        // Unloads the game texture atlas.
        mGameTextureAtlas.unload();

    }

    /**
     * Must run before SceneManager's class initializes, because SceneManager copies engine from
     * here once, when it initializes.
     */
    public static void prepareManager(Engine engine, GameActivity mGameActivity, Camera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().mActivity = mGameActivity;
        getInstance().mCamera = camera;
        getInstance().vbom = vbom;
    }


}
