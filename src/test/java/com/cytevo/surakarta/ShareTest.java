/*
 * Checks that the share button in a game sends a plain-text ACTION_SEND intent whose subject and
 * text follow the stored language, first in a game against the computer under the default, then in
 * a dual game started after the language became ID.
 */
package com.cytevo.surakarta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareButtonSendsTheTextOfTheChosenLanguage() {
        GameDriver game = GameDriver.atMenu();
        game.tapPlay();
        game.tapShare();
        Intent sent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("Surakarta Board Game on Android", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        game.tapPause();
        game.tapGameMenu(2);
        // Stored after quitting, so the dual scene that tapDual builds next reads ID.
        game.activity.getSharedPreferences("PREFERENCE", 0).edit().putString("language", "ID").commit();
        game.tapDual();
        game.tapShare();
        sent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals("Surakarta Board Game Asli Indonesia", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Mainkan Surakarta, Permainan Papan Asli dari Indonesia di Android #surakarta\nhttp://share.example/game1",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
