// Stand-in for AndEngine (served by no registry here): a frame rate logger that shows nothing.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {

    @Override
    public void onUpdate(float secondsElapsed) {
    }
}
