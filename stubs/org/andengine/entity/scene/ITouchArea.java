// Stand-in for AndEngine (served by no registry here): an entity that a scene hands touches to.
package org.andengine.entity.scene;

import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

public interface ITouchArea extends IEntity {

    /** Whether the scene point x, y falls on this area. */
    boolean contains(float x, float y);

    /** Returns true when the area took the touch; localX, localY are relative to its top left. */
    boolean onAreaTouched(TouchEvent touchEvent, float localX, float localY);
}
