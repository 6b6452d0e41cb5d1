// Stand-in for AndEngine (served by no registry here): updated by the engine on every tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {

    void onUpdate(float secondsElapsed);
}
