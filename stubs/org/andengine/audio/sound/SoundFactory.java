// Stand-in for AndEngine (served by no registry here): makes sounds from asset files, which must exist.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {

    private static String assetBasePath = "";

    private SoundFactory() {
    }

    public static void setAssetBasePath(String assetBasePath) {
        SoundFactory.assetBasePath = assetBasePath;
    }

    /** Opens the asset only to check it is there; nothing is decoded. */
    public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath)
            throws IOException {
        InputStream in = context.getAssets().open(assetBasePath + assetPath);
        in.close();
        return new Sound(soundManager);
    }
}
