// Stand-in for AndEngine (served by no registry here): the game loop, ticking ~60 times a second on the main looper.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

    private static final long TICK_MILLIS = 16;

    private final EngineOptions engineOptions;
    private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final SoundManager soundManager = new SoundManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Scene scene;
    private long lastTickMillis;

    public Engine(EngineOptions engineOptions) {
        this.engineOptions = engineOptions;
    }

    public void start() {
        lastTickMillis = SystemClock.uptimeMillis();
        handler.postDelayed(this::tick, TICK_MILLIS);
    }

    /** Updates the handlers still registered, then the scene, with the seconds since the last tick. */
    private void tick() {
        long now = SystemClock.uptimeMillis();
        float secondsElapsed = (now - lastTickMillis) / 1000f;
        lastTickMillis = now;
        for (IUpdateHandler updateHandler : new ArrayList<>(updateHandlers)) {
            if (updateHandlers.contains(updateHandler)) {
                updateHandler.onUpdate(secondsElapsed);
            }
        }
        if (scene != null) {
            scene.onUpdate(secondsElapsed);
        }
        handler.postDelayed(this::tick, TICK_MILLIS);
    }

    /** Hands a touch on the view to the scene at once, in camera coordinates: the view shows the whole camera. */
    public boolean onTouch(View view, MotionEvent event) {
        if (scene == null) {
            return false;
        }
        Camera camera = getCamera();
        float x = event.getX() * camera.getWidth() / view.getWidth();
        float y = event.getY() * camera.getHeight() / view.getHeight();
        return scene.onSceneTouchEvent(new TouchEvent(event.getActionMasked(), x, y));
    }

    public void registerUpdateHandler(IUpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler updateHandler) {
        updateHandlers.remove(updateHandler);
    }

    /** The main looper is this stand-in's update thread, so the runnable waits its turn there. */
    public void runOnUpdateThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }

    public Camera getCamera() {
        return engineOptions.getCamera();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public FontManager getFontManager() {
        return fontManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
