package com.cytevo.surakarta.scene;

import com.cytevo.surakarta.GameActivity;
import com.cytevo.surakarta.ResourceManager;
import com.cytevo.surakarta.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Common base of every scene. The shared objects come from the ResourceManager, which
 * GameActivity.onCreateResources prepares, and the constructor then builds the scene through
 * createScene(). Fields of a subclass that have initialisers are set only after that call.
 */
public abstract class BaseScene extends Scene {

    protected Engine mEngine;
    protected GameActivity mActivity;
    protected ResourceManager mResourceManager;
    protected VertexBufferObjectManager mVertexBufferObjectManager;
    protected Camera mCamera;

    public BaseScene() {
        mResourceManager = ResourceManager.getInstance();
        mEngine = mResourceManager.engine;
        mActivity = mResourceManager.mActivity;
        mVertexBufferObjectManager = mResourceManager.vbom;
        mCamera = mResourceManager.mCamera;
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
