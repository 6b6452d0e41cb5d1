// Stand-in for AndEngine (served by no registry here): texture filtering; not used.
package org.andengine.opengl.texture;

public final class TextureOptions {

    public static final TextureOptions BILINEAR = new TextureOptions();

    private TextureOptions() {
    }
}
