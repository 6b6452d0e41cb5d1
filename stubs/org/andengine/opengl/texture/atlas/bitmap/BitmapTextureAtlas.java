// Stand-in for AndEngine (served by no registry here): a texture for images; load() only marks it loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

    private final int width;
    private final int height;
    private boolean loadedToHardware;

    public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions textureOptions) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void load() {
        loadedToHardware = true;
    }

    public void unload() {
        loadedToHardware = false;
    }

    public boolean isLoadedToHardware() {
        return loadedToHardware;
    }
}
