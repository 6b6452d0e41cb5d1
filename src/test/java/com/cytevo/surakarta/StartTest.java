/*
 * Launches the game and checks the splash scene stays current until about 2 s have passed, then
 * the menu replaces it and the splash texture region is cleared, with the banner ad laid out under
 * the game view at the bottom of the frame.
 */
package com.cytevo.surakarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytevo.surakarta.scene.MainMenuScene;
import com.cytevo.surakarta.scene.SplashScene;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashGivesWayToMenuUnderABanner() {
        GameDriver game = new GameDriver();
        assertTrue(game.scene() instanceof SplashScene);
        assertEquals(SceneManager.SceneType.SCENE_SPLASH, SceneManager.getInstance().getCurrentSceneType());

        // 1.9 s is still before the switch and 2.1 s after it, which brackets when the menu
        // arrives.
        game.idle(1900);
        assertTrue(game.scene() instanceof SplashScene);
        game.idle(200);
        assertTrue(game.scene() instanceof MainMenuScene);
        assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
        assertNull(ResourceManager.getInstance().mSplashTextureRegion);

        // The banner is the frame's second child, after the render surface GameDriver touches.
        AdView banner = (AdView) game.frame.getChildAt(1);
        assertEquals(game.activity.getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        assertEquals(game.frame.getHeight(), banner.getBottom());
        assertTrue(game.frame.getHeight() > 0);
    }
}
