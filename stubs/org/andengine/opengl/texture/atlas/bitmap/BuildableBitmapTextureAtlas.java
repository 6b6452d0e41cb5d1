// Stand-in for AndEngine (served by no registry here): an atlas whose images a builder places all at once.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {

    private final List<IBitmapTextureAtlasSource> sources = new ArrayList<>();

    public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height,
            TextureOptions textureOptions) {
        super(textureManager, width, height, textureOptions);
    }

    void addSource(IBitmapTextureAtlasSource source) {
        sources.add(source);
    }

    /**
     * AndEngine's build returns the atlas for chaining; this returns nothing, and the builder
     * places no image.
     */
    public void build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> builder)
            throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        builder.build(this, sources);
    }
}
