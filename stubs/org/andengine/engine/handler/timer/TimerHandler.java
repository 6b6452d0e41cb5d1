// Stand-in for AndEngine (served by no registry here): calls its callback once its seconds have passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

    private final float timerSeconds;
    private final ITimerCallback timerCallback;
    private float secondsPassed;
    private boolean fired;

    public TimerHandler(float timerSeconds, ITimerCallback timerCallback) {
        this.timerSeconds = timerSeconds;
        this.timerCallback = timerCallback;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (fired) {
            return;
        }
        secondsPassed += secondsElapsed;
        if (secondsPassed >= timerSeconds) {
            fired = true;
            timerCallback.onTimePassed(this);
        }
    }
}
