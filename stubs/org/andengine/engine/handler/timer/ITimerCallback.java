// Stand-in for AndEngine (served by no registry here): told when a timer's time has passed.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

    void onTimePassed(TimerHandler timerHandler);
}
