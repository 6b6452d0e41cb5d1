package com.cytevo.surakarta;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;

/**
 * Plays the game as a user would: launches GameActivity once (one launch a test JVM), lets time
 * pass and touches the screen at scene points.
 */
public class GameDriver {

    public final GameActivity activity;
    public final ViewGroup frame;
    private final View surface;

    public GameDriver() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        surface = frame.getChildAt(0);
        idle(0);
    }

    /** Launches the game and waits for the main menu. */
    public static GameDriver atMenu() {
        GameDriver driver = new GameDriver();
        driver.idle(2100);
        return driver;
    }

    public void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public Scene scene() {
        return ResourceManager.getInstance().engine.getScene();
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                x * surface.getWidth() / GameActivity.CAMERA_WIDTH, y * surface.getHeight() / GameActivity.CAMERA_HEIGHT, 0);
        surface.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps a scene point, then lets 0.2 s pass, enough for SceneManager's 0.1 s switches. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(200);
    }

    /** Main menu items, placed by MainMenuScene. */
    public void tapPlay() {
        tap(240, 340);
    }

    public void tapDual() {
        tap(240, 460);
    }

    public void tapHelp() {
        tap(240, 660);
    }

    public void tapOptions() {
        tap(347, 47);
    }

    public void tapSound() {
        tap(432, 47);
    }

    /** Game scenes: pause top left, share top right, the in-game menu items in a column. */
    public void tapPause() {
        tap(47, 47);
    }

    public void tapShare() {
        tap(432, 47);
    }

    public void tapGameMenu(int item) {
        tap(240, 310 + 80 * item);
    }

    /** Drags the piece on (row, col) to the point (toRow, toCol) of the board. */
    public void drag(int row, int col, int toRow, int toCol) {
        touch(MotionEvent.ACTION_DOWN, 117 + 49 * col, 270 + 48 * row);
        touch(MotionEvent.ACTION_MOVE, 117 + 49 * toCol, 270 + 48 * toRow);
        touch(MotionEvent.ACTION_UP, 117 + 49 * toCol, 270 + 48 * toRow);
    }

    /** The sprites attached under entity, its child scenes included, that show region. */
    public static List<Sprite> showing(Entity entity, ITextureRegion region) {
        List<Sprite> found = new ArrayList<>();
        for (int i = 0; i < entity.getChildCount(); i++) {
            if (entity.getChildByIndex(i) instanceof Entity) {
                found.addAll(showing((Entity) entity.getChildByIndex(i), region));
            }
        }
        if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == region) {
            found.add((Sprite) entity);
        }
        if (entity instanceof Scene && ((Scene) entity).hasChildScene()) {
            found.addAll(showing(((Scene) entity).getChildScene(), region));
        }
        return found;
    }

    /** A sound that counts its plays. */
    public static class CountingSound extends Sound {
        public int plays;

        public CountingSound() {
            super(null);
        }

        @Override
        public void play() {
            plays++;
        }
    }
}
