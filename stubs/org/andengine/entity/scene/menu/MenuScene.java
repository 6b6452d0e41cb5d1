// Stand-in for AndEngine (served by no registry here): menu items in a column; a release on an item is a click.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {

    private final Camera camera;
    private final List<IMenuItem> menuItems = new ArrayList<>();
    private IOnMenuItemClickListener onMenuItemClickListener;

    public MenuScene(Camera camera) {
        this.camera = camera;
    }

    public void addMenuItem(IMenuItem menuItem) {
        menuItems.add(menuItem);
        attachChild(menuItem);
        registerTouchArea(menuItem);
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /** Lays the items out in add order as a column centred in the camera, each item centred horizontally. */
    public void buildAnimations() {
        float columnHeight = 0;
        for (IMenuItem menuItem : menuItems) {
            columnHeight += menuItem.getHeight();
        }
        float y = (camera.getHeight() - columnHeight) / 2;
        for (IMenuItem menuItem : menuItems) {
            menuItem.setPosition((camera.getWidth() - menuItem.getWidth()) / 2, y);
            y += menuItem.getHeight();
        }
    }

    /** The touch areas are the items: an item takes every touch on it, and a release on it is a click. */
    @Override
    protected boolean onAreaTouched(ITouchArea touchArea, TouchEvent touchEvent, float localX, float localY) {
        if (touchEvent.isActionUp() && onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) touchArea, localX, localY);
        }
        return true;
    }

    public interface IOnMenuItemClickListener {

        boolean onMenuItemClicked(MenuScene menuScene, IMenuItem menuItem, float menuItemLocalX, float menuItemLocalY);
    }
}
