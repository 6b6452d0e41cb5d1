// Stand-in for AndEngine (served by no registry here): an image on a texture; also the source its atlas is built from.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion implements ITextureRegion, IBitmapTextureAtlasSource {

    private final BitmapTextureAtlas texture;
    private final float width;
    private final float height;

    public TextureRegion(BitmapTextureAtlas texture, float width, float height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public BitmapTextureAtlas getTexture() {
        return texture;
    }
}
