/*
 * Plays the opening against the computer: checks the 12 white and 12 black sprites and their home
 * rows, that touching a piece marks it and its targets while a drop off a target changes nothing,
 * that a legal drag moves white, plays the move sound and hands the turn to black, which moves one
 * piece off its home rows, and that white's drags are ignored until black's slide ends.
 */
package com.cytevo.surakarta.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cytevo.surakarta.GameDriver;
import com.cytevo.surakarta.GameDriver.CountingSound;
import com.cytevo.surakarta.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayComputerTest {

    @Test
    public void whiteMovesAndBlackAnswers() {
        GameDriver game = GameDriver.atMenu();
        ResourceManager resources = ResourceManager.getInstance();
        game.tapPlay();
        GameSceneOne scene = (GameSceneOne) game.scene();
        assertEquals(12, GameDriver.showing(scene, resources.mWhiteTextureRegion).size());
        assertEquals(12, GameDriver.showing(scene, resources.mBlackTextureRegion).size());
        for (int col = 0; col < 6; col++) {
            assertTrue(GameSceneOne.pieces.isWhite(4, col) && GameSceneOne.pieces.isWhite(5, col));
            assertTrue(GameSceneOne.pieces.isBlack(0, col) && GameSceneOne.pieces.isBlack(1, col));
        }
        CountingSound move = new CountingSound();
        resources.mMoveSound = move;

        // Touching shows grey on the piece and a marker on each target; a drop elsewhere changes nothing.
        game.touch(MotionEvent.ACTION_DOWN, 117 + 49, 270 + 48 * 4);
        assertEquals(1, GameDriver.showing(scene, resources.mGreyTextureRegion).size());
        assertEquals(3, GameDriver.showing(scene, resources.mMoveTextureRegion).size());
        // Row 2 is no target, so the drop only clears the marks and currentPlayer stays false,
        // white to move.
        game.touch(MotionEvent.ACTION_UP, 117 + 49, 270 + 48 * 2);
        assertEquals(0, GameDriver.showing(scene, resources.mGreyTextureRegion).size());
        assertEquals(0, GameDriver.showing(scene, resources.mMoveTextureRegion).size());
        assertTrue(GameSceneOne.pieces.isWhite(4, 1));
        assertFalse(scene.currentPlayer);
        assertEquals(0, move.plays);

        // The step to (3,1) is legal: it moves white, plays the move sound once and sets
        // currentPlayer true for black.
        game.drag(4, 1, 3, 1);
        assertTrue(GameSceneOne.pieces.isWhite(3, 1));
        assertEquals(1, move.plays);
        assertTrue(scene.currentPlayer);
        int blacksAtHome = 0;
        for (int col = 0; col < 6; col++) {
            blacksAtHome += (GameSceneOne.pieces.isBlack(0, col) ? 1 : 0) + (GameSceneOne.pieces.isBlack(1, col) ? 1 : 0);
        }
        // Read without idling, yet the board already holds black's reply: exactly one black piece
        // has left rows 0 and 1.
        assertEquals(11, blacksAtHome);

        // White waits until black has slid.
        game.drag(4, 0, 3, 0);
        assertTrue(GameSceneOne.pieces.isWhite(4, 0));
        game.idle(1500);
        assertFalse(scene.currentPlayer);
        game.drag(4, 0, 3, 0);
        assertTrue(GameSceneOne.pieces.isWhite(3, 0));
    }
}
