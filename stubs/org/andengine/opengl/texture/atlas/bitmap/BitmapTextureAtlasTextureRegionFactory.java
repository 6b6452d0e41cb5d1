// Stand-in for AndEngine (served by no registry here): makes texture regions of the real size of image assets.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

    private static String assetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static void setAssetBasePath(String assetBasePath) {
        BitmapTextureAtlasTextureRegionFactory.assetBasePath = assetBasePath;
    }

    /** The caller places the image at x, y; the stand-in does not check that it fits. */
    public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int x,
            int y) {
        return createRegion(atlas, context, assetBasePath + assetPath);
    }

    /** The image is placed when the atlas is built. */
    public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, Context context, String assetPath) {
        TextureRegion region = createRegion(atlas, context, assetBasePath + assetPath);
        atlas.addSource(region);
        return region;
    }

    private static TextureRegion createRegion(BitmapTextureAtlas atlas, Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read image asset " + path, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Not an image: asset " + path);
        }
        return new TextureRegion(atlas, options.outWidth, options.outHeight);
    }
}
