// Stand-in for AndEngine (served by no registry here): makes fonts.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public final class FontFactory {

    private FontFactory() {
    }

    public static Font create(FontManager fontManager, TextureManager textureManager, int textureWidth,
            int textureHeight, Typeface typeface, float size) {
        return new Font();
    }
}
