// Stand-in for AndEngine (served by no registry here): a menu item that is a sprite.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteMenuItem extends Sprite implements IMenuItem {

    private final int id;

    public SpriteMenuItem(int id, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(0, 0, textureRegion, vertexBufferObjectManager);
        this.id = id;
    }

    @Override
    public int getID() {
        return id;
    }

    /** Kept for the callers; nothing is drawn, so it does nothing. */
    public void setBlendFunction(int sourceBlendFunction, int destinationBlendFunction) {
    }
}
