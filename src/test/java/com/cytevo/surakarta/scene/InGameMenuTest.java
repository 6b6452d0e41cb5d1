/*
 * Opens the in-game menu both with the pause button and with the back key, and checks that resume
 * closes the child scene, restart builds a fresh GameSceneOne from the starting position, and quit
 * goes to the main menu with the board reset and the menu textures loaded again.
 */
package com.cytevo.surakarta.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.KeyEvent;

import com.cytevo.surakarta.GameDriver;
import com.cytevo.surakarta.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InGameMenuTest {

    @Test
    public void resumeRestartAndQuit() {
        GameDriver game = GameDriver.atMenu();
        game.tapPlay();
        GameSceneOne scene = (GameSceneOne) game.scene();
        game.drag(4, 0, 3, 0);
        // 1.5 s lets black's reply finish before pause is tapped.
        game.idle(1500);

        game.tapPause();
        assertTrue(scene.hasChildScene());
        game.tapGameMenu(0); // resume
        assertFalse(scene.hasChildScene());
        // A key release is left to the caller and leaves the menu closed.
        assertFalse(scene.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        assertFalse(scene.hasChildScene());

        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(scene.hasChildScene());
        game.tapGameMenu(1); // restart
        assertNotSame(scene, game.scene());
        assertTrue(game.scene() instanceof GameSceneOne);
        assertTrue(GameSceneOne.pieces.isWhite(4, 0));
        assertFalse(GameSceneOne.pieces.isWhite(3, 0));

        // Point takes (col, row), so this empties row 4, col 0; finding white there again after
        // quit shows that quitting resets the board.
        GameSceneOne.pieces.remove(new Point(0, 4));
        game.tapPause();
        game.tapGameMenu(2); // quit
        assertTrue(game.scene() instanceof MainMenuScene);
        assertTrue(GameSceneOne.pieces.isWhite(4, 0));
        assertTrue(ResourceManager.getInstance().mMenuPlayTextureRegion.getTexture().isLoadedToHardware());
    }
}
