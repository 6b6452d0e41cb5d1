/*
 * Checks that picking a language in the options dialog stores it under "language" and swaps in a
 * new menu scene, that the in-game menu then shows the ID quit item and not the EN one, and that
 * picking item 0 stores "EN" again. assertNotSame is what proves the rebuild, since the new menu
 * is still a MainMenuScene.
 */
package com.cytevo.surakarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.cytevo.surakarta.scene.MainMenuScene;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void choosingALanguageStoresItAndRebuildsTheMenu() {
        GameDriver game = GameDriver.atMenu();
        SharedPreferences preferences = game.activity.getSharedPreferences("PREFERENCE", 0);
        ResourceManager resources = ResourceManager.getInstance();
        Scene menu = game.scene();

        game.tapOptions();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SELECT LANGUAGE :", shadowOf(dialog).getTitle());
        // Item 1 of the list is expected to store "ID" and item 0 to store "EN".
        shadowOf(dialog).clickOnItem(1);
        assertEquals("ID", preferences.getString("language", null));
        assertTrue(game.scene() instanceof MainMenuScene);
        assertNotSame(menu, game.scene());

        // The in-game menu follows the language.
        game.tapPlay();
        game.tapPause();
        assertEquals(1, GameDriver.showing(game.scene(), resources.mGameMenuQuitIDTextureRegion).size());
        assertEquals(0, GameDriver.showing(game.scene(), resources.mGameMenuQuitTextureRegion).size());

        // Item 2 of the in-game menu quits to the main menu, where the options item can be tapped
        // again.
        game.tapGameMenu(2);
        game.tapOptions();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("EN", preferences.getString("language", null));
    }
}
