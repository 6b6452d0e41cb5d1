/*
 * Switches between the splash, menu, help and game screens and records which scene the engine
 * currently shows. Scene creation goes through ResourceManager: a screen's resources are loaded
 * before its scene is built, and the screen being left has its textures unloaded or its scene
 * disposed only after the switch. Most transitions run inside a one-shot 0.1 second TimerHandler
 * on the engine. Each scene is kept in its own field, so setScene(SceneType) works only for scenes
 * that have already been created.
 */
package com.cytevo.surakarta;

import com.cytevo.surakarta.scene.BaseScene;
import com.cytevo.surakarta.scene.GameSceneOne;
import com.cytevo.surakarta.scene.GameSceneTwo;
import com.cytevo.surakarta.scene.HelpScene;
import com.cytevo.surakarta.scene.MainMenuScene;
import com.cytevo.surakarta.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {
    /*
    * == == == == == == == == == == == == == == == == == == ==
    * == == == == == == == == == == == == == == == == == == ==
    * == == == == == == == == == == == == == == == == == == ==
    * Controls scene creation and switching.
    *
    * == == == == == == == == == == == == == == == == == == ==
    * == == == == == == == == == == == == == == == == == == ==
    * == == == == == == == == == == == == == == == == == == ==
    * */

    private static final SceneManager INSTANCE = new SceneManager();

    /**
     * Starts as SCENE_SPLASH because the first scene is handed to the engine through a callback,
     * not through setScene, which is what normally updates this field.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    /**
     * Read once when the class initializes, so ResourceManager.prepareManager must have run before
     * the first use of SceneManager or this stays null.
     */
    private Engine engine = ResourceManager.getInstance().engine;

    private BaseScene gameScene;
    private BaseScene helpScene;

    private BaseScene menuScene;
    private BaseScene splashScene;

    private BaseScene currentScene;

    public enum SceneType {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
        SCENE_LOADING,
        SCENE_HELP
    }

    public void setScene(BaseScene pBaseScene) { // Scene switching support
        engine.setScene(pBaseScene);
        this.currentScene = pBaseScene;
        // The type is taken from the scene itself, so currentSceneType always matches the scene
        // passed in.
        this.currentSceneType = pBaseScene.getSceneType();
    }

    /**
     * SCENE_LOADING has no stored scene and falls to default, leaving the current scene unchanged.
     */
    public void setScene(SceneType sceneType) {
        switch (sceneType) {
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_GAME:
                setScene(gameScene);
                break;
            case SCENE_HELP:
                setScene(helpScene);
                break;
            default:
                break;
        }
    }


    /**
     * Loads splash resources, builds the scene and gives it to the engine through the callback.
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourceManager.getInstance().loadSplashResources();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void loadSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourceManager.getInstance().loadSplashResources();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);

    }

    /**
     * Unloads the splash textures before disposing the scene that used them.
     */
    private void disposeSplashScene() {
        ResourceManager.getInstance().unloadSplashResources();
        splashScene.disposeScene();
        splashScene = null;
    }

    /**
     * The game scene is disposed at once, but the menu appears only after 0.1 seconds; menuScene
     * must still exist from createMenuScene.
     */
    public void loadMenuScene(final Engine mEngine) {
        gameScene.disposeScene();

        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Unregistering inside the callback makes the timer fire only once.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourceManager.getInstance().loadMenuTextures();
                setScene(menuScene);
            }
        }));


    }

    /**
     * Builds a brand-new menu scene instead of reusing menuScene, then switches to it at once.
     */
    public void reloadMenuScene(final Engine mEngine) {
        menuScene = new MainMenuScene();
        getInstance().setScene(menuScene);

    }

    /**
     * Same as loadMenuScene but leaves the help screen, whose scene is disposed first.
     */
    public void loadMenuHelpScene(final Engine mEngine) {
        helpScene.disposeScene();

        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourceManager.getInstance().loadMenuTextures();
                setScene(menuScene);
            }
        }));
    }


    public void createMenuScene() {
        ResourceManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        getInstance().setScene(menuScene);
        // The splash scene is disposed only after the engine has switched to the menu.
        disposeSplashScene();

    }

    /**
     * After 0.1 seconds this loads game resources, builds GameSceneOne and switches to it.
     */
    public void loadGameSceneOne(final Engine mEngine) {
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);

                ResourceManager.getInstance().loadGameResources();
                gameScene = new GameSceneOne();
                setScene(gameScene);
                // The menu textures are unloaded only after the switch; menuScene is kept so
                // loadMenuTextures can restore it later.
                ResourceManager.getInstance().unloadMenuTextures();
            }
        }));


    }

    /**
     * Same sequence as loadGameSceneOne, but builds GameSceneTwo.
     */
    public void loadGameSceneTwo(final Engine mEngine) {
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);

                ResourceManager.getInstance().loadGameResources();
                gameScene = new GameSceneTwo();
                setScene(gameScene);
                ResourceManager.getInstance().unloadMenuTextures();
            }
        }));


    }

    /**
     * Help resources, including the font, are loaded before HelpScene is built, so the new scene
     * can use them.
     */
    public void loadHelpScene(final Engine mEngine) {
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);

                ResourceManager.getInstance().loadHelpResources();
                helpScene = new HelpScene();
                setScene(helpScene);
                ResourceManager.getInstance().unloadMenuTextures();
            }
        }));


    }




    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public SceneType getCurrentSceneType() {
        return currentSceneType;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }



}
