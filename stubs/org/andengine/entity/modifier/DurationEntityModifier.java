// Stand-in for AndEngine (served by no registry here): base of the entity modifiers that last a set time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier implements IEntityModifier {

    private final float duration;
    private final IEntityModifierListener listener;
    private float secondsPassed;
    private boolean started;
    private boolean finished;

    protected DurationEntityModifier(float duration, IEntityModifierListener listener) {
        this.duration = duration;
        this.listener = listener;
    }

    @Override
    public float onUpdate(float secondsElapsed, IEntity item) {
        if (finished) {
            return 0;
        }
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onModifierStarted(this, item);
            }
        }
        float secondsUsed = Math.min(secondsElapsed, duration - secondsPassed);
        if (secondsUsed == duration - secondsPassed) {
            secondsPassed = duration;
            finished = true;
            onApply(item, 1);
            if (listener != null) {
                listener.onModifierFinished(this, item);
            }
        } else {
            secondsPassed += secondsUsed;
            onApply(item, secondsPassed / duration);
        }
        return secondsUsed;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    /** Sets the item to how it is at this share (0 to 1, exactly 1 at the end) of the duration. */
    protected abstract void onApply(IEntity item, float progress);
}
