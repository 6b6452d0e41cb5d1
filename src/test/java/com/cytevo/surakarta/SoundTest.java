/*
 * Toggles the sound item on the main menu, checking the stored "sound" value, which of the two
 * icons is attached and whether the click plays, then checks that with sound off neither the menu
 * nor a piece move plays anything. CountingSound objects replace the ResourceManager sounds so
 * plays can be counted.
 */
package com.cytevo.surakarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.cytevo.surakarta.GameDriver.CountingSound;
import com.cytevo.surakarta.scene.GameSceneOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void soundItemTogglesTheStoredStateAndItsIcon() {
        GameDriver game = GameDriver.atMenu();
        SharedPreferences preferences = game.activity.getSharedPreferences("PREFERENCE", 0);
        ResourceManager resources = ResourceManager.getInstance();
        CountingSound click = new CountingSound();
        resources.mButtonSound = click;

        game.tapSound();
        assertEquals("off", preferences.getString("sound", null));
        assertEquals(1, GameDriver.showing(game.scene(), resources.mMenuSoundOffTextureRegion).size());
        assertEquals(0, GameDriver.showing(game.scene(), resources.mMenuSoundTextureRegion).size());
        // Switching sound off makes no click, while switching it back on plays exactly one.
        assertEquals(0, click.plays);

        game.tapSound();
        assertEquals("on", preferences.getString("sound", null));
        assertEquals(0, GameDriver.showing(game.scene(), resources.mMenuSoundOffTextureRegion).size());
        assertEquals(1, GameDriver.showing(game.scene(), resources.mMenuSoundTextureRegion).size());
        assertEquals(1, click.plays);

        // Off: neither the menu nor a move makes a sound.
        game.tapSound();
        game.tapPlay();
        assertEquals(1, click.plays);
        CountingSound move = new CountingSound();
        resources.mMoveSound = move;
        // Moving the white piece at row 4, col 0 up one row is a plain step onto an empty
        // neighbour.
        game.drag(4, 0, 3, 0);
        assertTrue(GameSceneOne.pieces.isWhite(3, 0));
        assertEquals(0, move.plays);
    }
}
