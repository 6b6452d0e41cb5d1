/*
 * Walks the help screen through GameDriver taps: opening it from the menu, flipping to page 2 and
 * back, opening and closing the about dialog, returning to the menu, then storing the ID language
 * and leaving by the back key. Each page's state is read as the visibility of the sprite that
 * shows its texture region.
 */
package com.cytevo.surakarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.cytevo.surakarta.scene.HelpScene;
import com.cytevo.surakarta.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private GameDriver game;

    /**
     * Takes the first sprite under the scene showing region, so it throws if no such sprite is
     * attached, as happens for the EN regions once the ID pages are built.
     */
    private boolean shows(ITextureRegion region) {
        Sprite page = GameDriver.showing(game.scene(), region).get(0);
        return page.isVisible();
    }

    @Test
    public void helpPagesAboutAndWayBack() {
        game = GameDriver.atMenu();
        ResourceManager resources = ResourceManager.getInstance();
        game.tapHelp();
        assertTrue(game.scene() instanceof HelpScene);
        assertEquals(SceneManager.SceneType.SCENE_HELP, SceneManager.getInstance().getCurrentSceneType());
        assertTrue(shows(resources.mHelpBackground1TextureRegion));
        assertFalse(shows(resources.mHelpBackground2TextureRegion));

        // Scene points near the buttons placed at x 10, 170 and 330 and y 700.
        game.tap(400, 730); // next
        assertFalse(shows(resources.mHelpBackground1TextureRegion));
        assertTrue(shows(resources.mHelpBackground2TextureRegion));
        game.tap(80, 730); // back
        assertTrue(shows(resources.mHelpBackground1TextureRegion));
        assertTrue(game.scene() instanceof HelpScene);

        game.tap(240, 730); // about
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ABOUT", shadowOf(about).getTitle());
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Page 1 is showing again, so back now leaves for the menu rather than flipping a page.
        game.tap(80, 730); // back to the menu, its textures loaded again
        assertTrue(game.scene() instanceof MainMenuScene);
        assertTrue(resources.mMenuPlayTextureRegion.getTexture().isLoadedToHardware());

        // Another language shows the ID pages; the back key leaves them for the menu.
        game.activity.getSharedPreferences("PREFERENCE", 0).edit().putString("language", "ID").commit();
        game.tapHelp();
        assertTrue(shows(resources.mHelpBackground1IDTextureRegion));
        // Goes through the activity as a real key press would; the idle gives the switch to the
        // menu its time before the check.
        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.idle(200);
        assertTrue(game.scene() instanceof MainMenuScene);
    }
}
