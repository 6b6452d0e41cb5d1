// Stand-in for AndEngine (served by no registry here): places the images of an atlas, or fails.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

public interface ITextureAtlasBuilder<S, T> {

    void build(T atlas, List<S> sources) throws TextureAtlasBuilderException;

    class TextureAtlasBuilderException extends Exception {

        public TextureAtlasBuilderException(String message) {
            super(message);
        }
    }
}
