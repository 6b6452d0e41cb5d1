// Stand-in for AndEngine (served by no registry here): runs entity modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

    private final IEntityModifier[] entityModifiers;
    private int current;

    public SequenceEntityModifier(IEntityModifier... entityModifiers) {
        this.entityModifiers = entityModifiers;
    }

    /** Time left over when one modifier finishes goes on to the next one. */
    @Override
    public float onUpdate(float secondsElapsed, IEntity item) {
        float secondsUsed = 0;
        while (current < entityModifiers.length) {
            IEntityModifier entityModifier = entityModifiers[current];
            secondsUsed += entityModifier.onUpdate(secondsElapsed - secondsUsed, item);
            if (!entityModifier.isFinished()) {
                break;
            }
            current++;
        }
        return secondsUsed;
    }

    @Override
    public boolean isFinished() {
        return current >= entityModifiers.length;
    }
}
