// Stand-in for AndEngine (served by no registry here): passes everything to the item it wraps; shows no scaling.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class ScaleMenuItemDecorator implements IMenuItem {

    private final IMenuItem menuItem;

    /**
     * The stub ignores selectedScale and unselectedScale, while AndEngine's decorator scales the
     * wrapped item to them when it is selected or unselected.
     */
    public ScaleMenuItemDecorator(IMenuItem menuItem, float selectedScale, float unselectedScale) {
        this.menuItem = menuItem;
    }

    @Override
    public int getID() {
        return menuItem.getID();
    }

    @Override
    public float getX() {
        return menuItem.getX();
    }

    @Override
    public float getY() {
        return menuItem.getY();
    }

    @Override
    public void setPosition(float x, float y) {
        menuItem.setPosition(x, y);
    }

    @Override
    public float getWidth() {
        return menuItem.getWidth();
    }

    @Override
    public float getHeight() {
        return menuItem.getHeight();
    }

    @Override
    public void setSize(float width, float height) {
        menuItem.setSize(width, height);
    }

    @Override
    public boolean isVisible() {
        return menuItem.isVisible();
    }

    @Override
    public IEntity getParent() {
        return menuItem.getParent();
    }

    @Override
    public void setParent(IEntity parent) {
        menuItem.setParent(parent);
    }

    @Override
    public boolean detachChild(IEntity child) {
        return menuItem.detachChild(child);
    }

    /** The parent holds the decorator, not the wrapped item, so the decorator detaches itself. */
    @Override
    public boolean detachSelf() {
        IEntity parent = getParent();
        return parent != null && parent.detachChild(this);
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        menuItem.onUpdate(secondsElapsed);
    }

    @Override
    public boolean contains(float x, float y) {
        return menuItem.contains(x, y);
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, float localX, float localY) {
        return menuItem.onAreaTouched(touchEvent, localX, localY);
    }
}
