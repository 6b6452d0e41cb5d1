/*
 * Plays two-player mode through GameDriver under Robolectric. Each game's board is seeded on the
 * static GameSceneTwo.pieces, and drags check that only the side on turn can move. A win opens a
 * dialog, and accepting it through playAgain starts a new scene: white wins, then black, then a
 * full board follows.
 */
package com.cytevo.surakarta.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Point;

import com.cytevo.surakarta.GameDriver;
import com.cytevo.surakarta.ResourceManager;
import com.cytevo.surakarta.two.RoundersPieces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayersTest {

    /**
     * Checks the newest dialog's title, accepts it to start a new game, then idles so the new
     * scene is in place before the caller reads game.scene().
     */
    private static void playAgain(GameDriver game, String title) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        game.idle(200);
    }

    @Test
    public void turnsAlternateAndEitherSideCanWin() {
        GameDriver game = GameDriver.atMenu();
        RoundersPieces pieces = GameSceneTwo.pieces;
        EndGameTest.position(pieces, new int[] {1, 0}, new int[] {2, 2});
        pieces.setWhites(new Point(5, 5));
        game.tapDual();
        GameSceneTwo first = (GameSceneTwo) game.scene();

        game.drag(2, 2, 3, 1); // black is not on turn
        assertTrue(pieces.isBlack(2, 2));
        game.drag(5, 5, 5, 4);
        assertTrue(pieces.isWhite(5, 4));
        // currentPlayer turns true after white moves and false after black moves, so true means
        // black is on turn.
        assertTrue(first.currentPlayer);
        game.drag(1, 0, 1, 1); // white is not on turn
        assertTrue(pieces.isWhite(1, 0));
        game.drag(2, 2, 3, 1);
        assertTrue(pieces.isBlack(3, 1));
        assertFalse(first.currentPlayer);
        game.drag(1, 0, 3, 1); // white takes the last black piece
        // White's win counts one game played in the preferences.
        assertEquals(1, game.activity.getSharedPreferences("PREFERENCE", 0).getInt("playCount", 0));

        // Seeded before play again is pressed, so the next game has white on (2,2) and black on
        // (1,0).
        EndGameTest.position(pieces, new int[] {2, 2}, new int[] {1, 0});
        playAgain(game, "WHITE WIN");
        GameSceneTwo second = (GameSceneTwo) game.scene();
        assertNotSame(first, second);
        game.drag(2, 2, 2, 1);
        game.drag(1, 0, 2, 1); // black takes the last white piece
        playAgain(game, "BLACK WIN");
        // No board was seeded for this replay, so twelve white pieces are shown.
        assertEquals(12, GameDriver.showing(game.scene(), ResourceManager.getInstance().mWhiteTextureRegion).size());
    }
}
