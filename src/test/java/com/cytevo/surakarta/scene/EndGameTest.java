/*
 * Plays two short games from hand-made positions to check the end of a game: a winning capture
 * plays the capture sound, removes the last black sprite, raises the stored playCount and resets
 * the shared board; the next game's loss raises the count to 5, which brings one interstitial. The
 * static GameSceneOne.pieces board is set before a scene is built, and a listener on each scene's
 * interstitial counts ads closed.
 */
package com.cytevo.surakarta.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.cytevo.surakarta.GameDriver;
import com.cytevo.surakarta.GameDriver.CountingSound;
import com.cytevo.surakarta.ResourceManager;
import com.cytevo.surakarta.two.RoundersPieces;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EndGameTest {

    private int adsShown;

    /** Empties the board but for the given pieces, each {row, col}. */
    static void position(RoundersPieces pieces, int[] white, int[] black) {
        // No reset is needed first: all 36 points are cleared, then a single white and a single
        // black piece are placed.
        for (int i = 0; i < 36; i++) {
            pieces.remove(new Point(i % 6, i / 6));
        }
        pieces.setWhites(new Point(white[1], white[0]));
        pieces.setBlacks(new Point(black[1], black[0]));
    }

    private GameSceneOne countAds(GameDriver game) {
        GameSceneOne scene = (GameSceneOne) game.scene();
        // Counts closes, so adsShown only grows for an interstitial that was shown and then
        // closed.
        scene.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adsShown++;
            }
        });
        return scene;
    }

    private AlertDialog dialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        return dialog;
    }

    @Test
    public void winAndLossCountGamesAndEveryFifthAsksForAnAd() {
        GameDriver game = GameDriver.atMenu();
        SharedPreferences preferences = game.activity.getSharedPreferences("PREFERENCE", 0);
        // Starting at 3 makes the first game here the fourth and the second the fifth.
        preferences.edit().putInt("playCount", 3).commit();
        ResourceManager resources = ResourceManager.getInstance();

        // White takes the last black piece through the top-left loop.
        position(GameSceneOne.pieces, new int[] {1, 0}, new int[] {3, 1});
        game.tapPlay();
        GameSceneOne first = countAds(game);
        CountingSound move = new CountingSound();
        CountingSound capture = new CountingSound();
        resources.mMoveSound = move;
        resources.mCaptureSound = capture;
        // The inner circuit from (1,0) passes the corner loop to (0,1), then runs down column 1
        // through the empty (1,1) and (2,1) to the black piece on (3,1).
        game.drag(1, 0, 3, 1);
        assertEquals(1, capture.plays);
        assertEquals(0, move.plays);
        assertEquals(0, GameDriver.showing(first, resources.mBlackTextureRegion).size());
        assertEquals(4, preferences.getInt("playCount", 0));
        assertEquals(0, adsShown);
        // The win has already reset the board to the starting rows.
        assertTrue(GameSceneOne.pieces.isWhite(4, 0) && GameSceneOne.pieces.isBlack(1, 0));

        // Play again; black takes the last white piece, and the fifth game asks for an ad.
        position(GameSceneOne.pieces, new int[] {2, 2}, new int[] {1, 0});
        dialog("YOU WIN").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        game.idle(200);
        GameSceneOne second = countAds(game);
        assertNotSame(first, second);
        // White steps to (2,1), where black on (1,0) reaches it over the same top-left loop, so
        // black's reply takes the last white piece.
        game.drag(2, 2, 2, 1);
        assertEquals(5, preferences.getInt("playCount", 0));
        // playCount 5 marks the fifth game, so exactly one interstitial has closed.
        assertEquals(1, adsShown);
        assertTrue(GameSceneOne.pieces.isWhite(4, 0) && GameSceneOne.pieces.isBlack(1, 0));

        // The loss dialog's negative button returns to the main menu.
        dialog("YOU LOOSE").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        game.idle(200);
        assertTrue(game.scene() instanceof MainMenuScene);
    }
}
