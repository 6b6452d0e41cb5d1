// Stand-in for AndEngine (served by no registry here): checks the images fit the atlas, each by size and all by area.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas>
        implements ITextureAtlasBuilder<S, T> {

    private final int borderSpacing;
    private final int sourceSpacing;
    private final int sourcePadding;

    public BlackPawnTextureAtlasBuilder(int borderSpacing, int sourceSpacing, int sourcePadding) {
        this.borderSpacing = borderSpacing;
        this.sourceSpacing = sourceSpacing;
        this.sourcePadding = sourcePadding;
    }

    /**
     * Passing the area check does not prove the images can be packed, so this can succeed where
     * AndEngine's builder, which places each image, throws.
     */
    @Override
    public void build(T atlas, List<S> sources) throws TextureAtlasBuilderException {
        int innerWidth = atlas.getWidth() - 2 * borderSpacing;
        int innerHeight = atlas.getHeight() - 2 * borderSpacing;
        double area = 0;
        for (S source : sources) {
            float width = source.getWidth() + 2 * sourcePadding;
            float height = source.getHeight() + 2 * sourcePadding;
            if (width > innerWidth || height > innerHeight) {
                throw new TextureAtlasBuilderException("An image is larger than the atlas");
            }
            area += (width + sourceSpacing) * (height + sourceSpacing);
        }
        if (area > (double) innerWidth * innerHeight) {
            throw new TextureAtlasBuilderException("The images do not fit the atlas");
        }
    }
}
