/*
 * Builds a two-page help screen whose page sprites are picked from the stored language preference.
 * Three bottom buttons drive it: next and back flip sprite visibility through showPage, back on
 * page 1 and the back key return to the menu through SceneManager, and about asks the activity for
 * a dialog on the UI thread. Both pages are attached once and only their visibility changes, so
 * the current page is simply whichever page sprite is visible. createScene runs from the BaseScene
 * constructor, so these fields are assigned there and carry no initialisers.
 */
package com.cytevo.surakarta.scene;

import android.content.Context;

import com.cytevo.surakarta.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Two help pages with back, about and next buttons along the bottom. The pages follow the stored
 * language: any value other than "EN" shows the ID versions.
 */
public class HelpScene extends BaseScene {

    /**
     * No page number is stored; back reads page2's visibility to decide between showing page 1 and
     * leaving for the menu.
     */
    private Sprite page1;
    private Sprite page2;
    private Sprite back;
    private Sprite about;
    /**
     * Hidden while page 2 shows; a tap reaching it then would only call showPage(2) again and
     * change nothing.
     */
    private Sprite next;

    @Override
    public void createScene() {
        // The key defaults to "EN" when absent, and it is read only once here, so a language
        // change shows only in a HelpScene built afterwards.
        String language = mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("language", "EN");

        if (language.equals("EN")) {
            page1 = new Sprite(0, 0, mResourceManager.mHelpBackground1TextureRegion, mVertexBufferObjectManager);
            page2 = new Sprite(0, 0, mResourceManager.mHelpBackground2TextureRegion, mVertexBufferObjectManager);
        } else {
            page1 = new Sprite(0, 0, mResourceManager.mHelpBackground1IDTextureRegion, mVertexBufferObjectManager);
            page2 = new Sprite(0, 0, mResourceManager.mHelpBackground2IDTextureRegion, mVertexBufferObjectManager);
        }
        // Hiding page 2 before attaching makes the scene open on page 1, and page2 is attached
        // last, so it draws above page1 when visible.
        page2.setVisible(false);
        attachChild(page1);
        attachChild(page2);

        // Back leaves page 2 for page 1, and page 1 for the main menu.
        back = new Sprite(10, 700, mResourceManager.mHelpBackTextureRegion, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                // Acting only on release keeps one tap from firing twice, while returning true
                // claims every touch on the button, the down included.
                if (pSceneTouchEvent.isActionUp()) {
                    if (page2.isVisible()) {
                        showPage(1);
                    } else {
                        SceneManager.getInstance().loadMenuHelpScene(mEngine);
                    }
                }
                return true;
            }
        };

        about = new Sprite(170, 700, mResourceManager.mHelpAboutTextureRegion, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionUp()) {
                    // Touches arrive on the engine thread, and Activity dialogs must be shown
                    // from the UI thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.showDialog(5);
                        }
                    });
                }
                return true;
            }
        };

        next = new Sprite(330, 700, mResourceManager.mHelpNextTextureRegion, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
                if (pSceneTouchEvent.isActionUp()) {
                    showPage(2);
                }
                return true;
            }
        };

        attachChild(back);
        attachChild(about);
        attachChild(next);
        // Attaching only draws the buttons; registering them as touch areas is what routes touches
        // to their onAreaTouched overrides.
        registerTouchArea(back);
        registerTouchArea(about);
        registerTouchArea(next);
    }

    private void showPage(int page) {
        // Example: showPage(1) shows page1 and next and hides page2; showPage(2) shows page2 and
        // hides page1 and next; any other value would hide all three.
        page1.setVisible(page == 1);
        page2.setVisible(page == 2);
        next.setVisible(page == 1);
    }

    @Override
    public void onBackKeyPressed() {
        // Unlike the back button, the key leaves for the menu from either page.
        SceneManager.getInstance().loadMenuHelpScene(mEngine);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_HELP;
    }

    @Override
    public void disposeScene() {
        // Only detaches the five sprites; unlike SplashScene, nothing is disposed here.
        page1.detachSelf();
        page2.detachSelf();
        back.detachSelf();
        about.detachSelf();
        next.detachSelf();
    }
}
