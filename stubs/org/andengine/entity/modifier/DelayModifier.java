// Stand-in for AndEngine (served by no registry here): waits its seconds, telling its listener when it starts and ends.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {

    public DelayModifier(float duration, IEntityModifierListener listener) {
        super(duration, listener);
    }

    @Override
    protected void onApply(IEntity item, float progress) {
    }
}
