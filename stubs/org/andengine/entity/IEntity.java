// Stand-in for AndEngine (served by no registry here): a scene node with a position, a size and a parent.
package org.andengine.entity;

public interface IEntity {

    float getX();

    float getY();

    void setPosition(float x, float y);

    float getWidth();

    float getHeight();

    void setSize(float width, float height);

    boolean isVisible();

    IEntity getParent();

    void setParent(IEntity parent);

    boolean detachChild(IEntity child);

    boolean detachSelf();

    void onUpdate(float secondsElapsed);
}
