/*
 * Builds the main menu as a child MenuScene over a dithered sprite background, picking label
 * textures by the stored language and the sound icon by the stored sound state. createScene runs
 * the steps in order: it registers the frame-rate logger, sets the background, then builds,
 * positions and attaches the menu. Clicks come back to onMenuItemClicked, which reads the
 * "PREFERENCE" store again on each click. That method then hands off to SceneManager, opens a
 * dialog on the UI thread, or swaps the sound item in place.
 */
package com.cytevo.surakarta.scene;

import android.content.Context;

import com.cytevo.surakarta.GameActivity;
import com.cytevo.surakarta.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.util.GLState;

/**
 * A menu scene that also listens for its own item clicks.
 */
public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

    protected MenuScene mMenuScene;

    private MenuScene menuChildScene;

    /**
     * The item IDs below are what onMenuItemClicked switches on, so each item must be built with
     * the matching constant.
     */
    private final int MENU_PLAY = 0;

    private final int MENU_PLAY_TWO = 1;

    private final int MENU_HELP = 2;

    private final int MENU_RATE = 3;

    private final int MENU_OPTIONS = 4;

    private final int MENU_FACEBOOK = 5;

    private final int MENU_TWITTER = 6;

    private final int MENU_SOUND = 7;

    Sprite sound_off;

    /** One logger for every instance, so each new menu scene does not add another. */
    static final FPSLogger FPS_LOGGER = new FPSLogger();

    @Override
    public void createScene() {
        // The logger is shared across instances and the engine outlives each scene, so it is
        // removed before being added; otherwise re-creating the menu would register it twice.
        mEngine.unregisterUpdateHandler(FPS_LOGGER);
        mEngine.registerUpdateHandler(FPS_LOGGER);
        createBackground();
        createMenuChildScene();
    }

    private void createBackground() {
            setBackground(new SpriteBackground(new Sprite(0, 0, mResourceManager.mMenuBackgroundTextureRegion, mVertexBufferObjectManager)
            {
                @Override
                protected void preDraw(GLState pGLState, Camera pCamera) {
                    super.preDraw(pGLState, pCamera);
                    // Dithering is switched on each time the background sprite draws.
                    pGLState.enableDither();
                }
            }));
    }

    private void createMenuChildScene() {

        menuChildScene = new MenuScene(mCamera);
        menuChildScene.setPosition(0,0);

        IMenuItem playMenuItem;
        IMenuItem dualMenuItem;
        IMenuItem helpMenuItem;

        // When no language is stored, "EN" is used. Any other value picks the ID-suffixed texture
        // regions.
        String language = mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("language", "EN");

        if(language.equals("EN"))
        {
            playMenuItem = new SpriteMenuItem(MENU_PLAY, mResourceManager.mMenuPlayTextureRegion, mVertexBufferObjectManager);
            dualMenuItem = new SpriteMenuItem(MENU_PLAY_TWO, mResourceManager.mMenuDualTextureRegion, mVertexBufferObjectManager);
            helpMenuItem = new SpriteMenuItem(MENU_HELP, mResourceManager.mMenuHelpTextureRegion, mVertexBufferObjectManager);
        }
        else
        {
            playMenuItem = new SpriteMenuItem(MENU_PLAY, mResourceManager.mMenuPlayIDTextureRegion, mVertexBufferObjectManager);
            dualMenuItem = new SpriteMenuItem(MENU_PLAY_TWO, mResourceManager.mMenuDualIDTextureRegion, mVertexBufferObjectManager);
            helpMenuItem = new SpriteMenuItem(MENU_HELP, mResourceManager.mMenuHelpIDTextureRegion, mVertexBufferObjectManager);
        }
        playMenuItem.setSize(375,75);
        dualMenuItem.setSize(375, 75);
        helpMenuItem.setSize(375, 75);

        IMenuItem optionsMenuItem = new SpriteMenuItem(MENU_OPTIONS, mResourceManager.mMenuOptionsTextureRegion, mVertexBufferObjectManager);
        optionsMenuItem.setSize(75,75);

        // Defaults to "on" when unset, so only an explicit "off" shows the muted icon.
        String sound_state = mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("sound", "on");
        IMenuItem soundMenuItem;

        if(sound_state.equals("off")) {
            soundMenuItem = new SpriteMenuItem(MENU_SOUND, mResourceManager.mMenuSoundOffTextureRegion, mVertexBufferObjectManager);
        }
        else
        {
            soundMenuItem = new SpriteMenuItem(MENU_SOUND, mResourceManager.mMenuSoundTextureRegion, mVertexBufferObjectManager);
        }

        soundMenuItem.setSize(75,75);

        //Decorate Items

        IMenuItem decorPlayItem = new ScaleMenuItemDecorator(playMenuItem, 1.01f, 1);
        IMenuItem decorDualItem = new ScaleMenuItemDecorator(dualMenuItem, 1.01f, 1);
        IMenuItem decorHelpItem = new ScaleMenuItemDecorator(helpMenuItem, 1.01f, 1);
        IMenuItem decorOptionsItem = new ScaleMenuItemDecorator(optionsMenuItem, 1.1f, 1);

        //Add Items to the menu
        menuChildScene.addMenuItem(decorPlayItem);
        menuChildScene.addMenuItem(decorDualItem);
        menuChildScene.addMenuItem(decorHelpItem);
        menuChildScene.addMenuItem(decorOptionsItem);
        // The sound item is added without a decorator, so a press does not scale it.
        menuChildScene.addMenuItem(soundMenuItem);

        // This runs before the offsets below, which build on the positions it assigns, so it must
        // stay first.
        menuChildScene.buildAnimations();
        menuChildScene.setBackgroundEnabled(false);

        // Offsets chain from items already moved: if play lands at y=Y, dual goes to Y+120 and
        // help to Y+320, whatever spacing buildAnimations left between them.
        decorPlayItem.setPosition(decorPlayItem.getX(), decorPlayItem.getY() + 100);
        decorDualItem.setPosition(decorDualItem.getX(), decorPlayItem.getY() + 100 + 20);
        decorHelpItem.setPosition(decorHelpItem.getX(), decorDualItem.getY() + 200);
        // Both icons sit 10–20 px from the top-right corner: with 75 px items, options sits at
        // CAMERA_WIDTH-170 and sound at CAMERA_WIDTH-85.
        decorOptionsItem.setPosition(GameActivity.CAMERA_WIDTH - decorOptionsItem.getWidth()*2 - 20, 10);

        soundMenuItem.setPosition(GameActivity.CAMERA_WIDTH - soundMenuItem.getWidth() - 10, 10);

        menuChildScene.setOnMenuItemClickListener(this);

        setChildScene(menuChildScene);
    }

    @Override
    public void onBackKeyPressed() {
        // The back key ends the whole process here, not just this scene.
        System.exit(0);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, final IMenuItem pMenuItem, float pMenuItemLocalX,
                                     float pMenuItemLocalY) {
        // Re-read on every click, so a toggle made a moment earlier is seen without rebuilding the
        // menu.
        String sound_state = mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("sound", "on");
        switch (pMenuItem.getID()) {
            case MENU_PLAY:
                if(sound_state.equals("on")) {
                    mResourceManager.mButtonSound.play();
                }
                SceneManager.getInstance().loadGameSceneOne(mEngine);
                return true;
            case MENU_PLAY_TWO:
                if(sound_state.equals("on")) {
                    mResourceManager.mButtonSound.play();
                }
                SceneManager.getInstance().loadGameSceneTwo(mEngine);
                return true;
            case MENU_HELP:
                if(sound_state.equals("on")) {
                    mResourceManager.mButtonSound.play();
                }
                SceneManager.getInstance().loadHelpScene(mEngine);
                return true;
            case MENU_OPTIONS:

                // The dialog is opened through runOnUiThread, so it is shown on the Android UI
                // thread rather than from the menu's click callback.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.showDialog(4);
                    }
                });

                return true;
            case MENU_SOUND:

                // Toggle: the new state is saved with a synchronous commit, the pressed item is
                // detached and its touch area unregistered, and a replacement with the other icon
                // is added. It keeps the MENU_SOUND ID so later clicks land here again.
                if(sound_state.equals("on"))
                {
                    mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putString("sound", "off").commit();
                    pMenuItem.detachSelf();
                    menuChildScene.unregisterTouchArea(pMenuItem);
                    IMenuItem soundMenuItem = new SpriteMenuItem(MENU_SOUND, mResourceManager.mMenuSoundOffTextureRegion, mVertexBufferObjectManager);

                    soundMenuItem.setSize(75,75);

                    menuChildScene.addMenuItem(soundMenuItem);

                    soundMenuItem.setPosition(GameActivity.CAMERA_WIDTH - soundMenuItem.getWidth() - 10, 10);

                    return true;
                }
                else
                {
                    // The button sound is played only after sound is switched back on, so turning
                    // sound on gives a click while turning it off stays silent.
                    mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putString("sound", "on").commit();
                    pMenuItem.detachSelf();
                    menuChildScene.unregisterTouchArea(pMenuItem);
                    mResourceManager.mButtonSound.play();
                    IMenuItem soundMenuItem = new SpriteMenuItem(MENU_SOUND, mResourceManager.mMenuSoundTextureRegion, mVertexBufferObjectManager);

                    soundMenuItem.setSize(75,75);

                    menuChildScene.addMenuItem(soundMenuItem);

                    soundMenuItem.setPosition(GameActivity.CAMERA_WIDTH - soundMenuItem.getWidth() - 10, 10);

                    return true;
                }
            default:
                // Returning false for unknown IDs reports the click as unhandled.
                return false;
        }
    }
}
