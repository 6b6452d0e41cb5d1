// Stand-in for AndEngine (served by no registry here): an image on a texture, with its size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public interface ITextureRegion {

    float getWidth();

    float getHeight();

    BitmapTextureAtlas getTexture();
}
