// Stand-in for AndEngine (served by no registry here): moves an entity linearly, ending exactly at its target.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration, null);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void onApply(IEntity item, float progress) {
        if (progress == 1) {
            item.setPosition(toX, toY);
        } else {
            item.setPosition(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
        }
    }
}
