// Stand-in for AndEngine (served by no registry here): an entity the size of its texture region, that can take touches.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {

    private final ITextureRegion textureRegion;

    public Sprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y);
        this.textureRegion = textureRegion;
        setSize(textureRegion.getWidth(), textureRegion.getHeight());
    }

    public ITextureRegion getTextureRegion() {
        return textureRegion;
    }

    /** Called before drawing; nothing is drawn here, so the stand-in never calls it. */
    protected void preDraw(GLState glState, Camera camera) {
    }

    @Override
    public boolean contains(float x, float y) {
        return x >= getX() && x < getX() + getWidth() && y >= getY() && y < getY() + getHeight();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, float localX, float localY) {
        return false;
    }
}
