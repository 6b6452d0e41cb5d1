// Stand-in for AndEngine (served by no registry here): an image to be placed on an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {

    float getWidth();

    float getHeight();
}
