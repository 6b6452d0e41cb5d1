// Stand-in for AndEngine (served by no registry here): a scene node that draws nothing; it runs its modifiers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

    private final List<IEntity> children = new ArrayList<>();
    private final List<IEntityModifier> entityModifiers = new ArrayList<>();
    private IEntity parent;
    private float x;
    private float y;
    private float width;
    private float height;
    private boolean visible = true;
    private int zIndex;

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Kept only: nothing is drawn, so children are not sorted by it. */
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public IEntity getParent() {
        return parent;
    }

    @Override
    public void setParent(IEntity parent) {
        this.parent = parent;
    }

    /**
     * Adds the child without checking for a parent it already has. AndEngine's attachChild throws
     * IllegalStateException in that case, but this stub lists the child again.
     */
    public void attachChild(IEntity child) {
        children.add(child);
        child.setParent(this);
    }

    public int getChildCount() {
        return children.size();
    }

    public IEntity getChildByIndex(int index) {
        return children.get(index);
    }

    @Override
    public boolean detachChild(IEntity child) {
        if (!children.remove(child)) {
            return false;
        }
        child.setParent(null);
        return true;
    }

    @Override
    public boolean detachSelf() {
        return parent != null && parent.detachChild(this);
    }

    public void registerEntityModifier(IEntityModifier entityModifier) {
        entityModifiers.add(entityModifier);
    }

    /** Runs the modifiers (dropping finished ones), then updates the children still attached. */
    @Override
    public void onUpdate(float secondsElapsed) {
        for (IEntityModifier entityModifier : new ArrayList<>(entityModifiers)) {
            entityModifier.onUpdate(secondsElapsed, this);
            if (entityModifier.isFinished()) {
                entityModifiers.remove(entityModifier);
            }
        }
        for (IEntity child : new ArrayList<>(children)) {
            if (child.getParent() == this) {
                child.onUpdate(secondsElapsed);
            }
        }
    }

    /** Nothing to free: the stand-in holds no graphics resources. */
    public void dispose() {
    }
}
