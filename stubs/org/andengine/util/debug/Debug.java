// Stand-in for AndEngine (served by no registry here): logs errors with android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {

    private static final String TAG = "AndEngine";

    private Debug() {
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
