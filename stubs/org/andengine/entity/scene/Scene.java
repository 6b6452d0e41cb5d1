// Stand-in for AndEngine (served by no registry here): the root entity; hands out touches, may hold a child scene.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

    private final List<ITouchArea> touchAreas = new ArrayList<>();
    private boolean touchAreaBindingOnActionDownEnabled;
    private ITouchArea boundTouchArea;
    private Scene parentScene;
    private Scene childScene;
    private boolean childSceneModalUpdate;
    private boolean childSceneModalTouch;

    public Scene() {
        super(0, 0);
    }

    /** Nothing is drawn, so the background is not kept. */
    public void setBackground(IBackground background) {
    }

    public void setBackgroundEnabled(boolean backgroundEnabled) {
    }

    public void registerTouchArea(ITouchArea touchArea) {
        touchAreas.add(touchArea);
    }

    public void unregisterTouchArea(ITouchArea touchArea) {
        touchAreas.remove(touchArea);
    }

    /** When enabled, the area that took ACTION_DOWN gets the following events wherever they fall. */
    public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
        touchAreaBindingOnActionDownEnabled = enabled;
    }

    public void setChildScene(Scene childScene) {
        setChildScene(childScene, false, false, false);
    }

    /** modalDraw is ignored: nothing is drawn. */
    public void setChildScene(Scene childScene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        clearChildScene();
        childScene.parentScene = this;
        this.childScene = childScene;
        childSceneModalUpdate = modalUpdate;
        childSceneModalTouch = modalTouch;
    }

    public boolean hasChildScene() {
        return childScene != null;
    }

    public Scene getChildScene() {
        return childScene;
    }

    /** Closes this scene's child scene; a child scene also leaves its parent. */
    public void back() {
        clearChildScene();
        if (parentScene != null) {
            parentScene.clearChildScene();
        }
    }

    private void clearChildScene() {
        if (childScene != null) {
            childScene.parentScene = null;
            childScene = null;
        }
    }

    /** Updates this scene's entities, unless the child scene is modal for update, then the child scene. */
    @Override
    public void onUpdate(float secondsElapsed) {
        Scene child = childScene;
        if (child == null || !childSceneModalUpdate) {
            super.onUpdate(secondsElapsed);
        }
        if (child != null) {
            child.onUpdate(secondsElapsed);
        }
    }

    /**
     * The child scene gets the touch first; this scene too unless the child is modal for touch or took it:
     * the area bound by the last ACTION_DOWN, if any, else the visible, attached areas under the point, last
     * registered first.
     */
    public boolean onSceneTouchEvent(TouchEvent touchEvent) {
        Scene child = childScene;
        if (child != null && (child.onSceneTouchEvent(touchEvent) || childSceneModalTouch)) {
            return true;
        }
        if (touchEvent.isActionDown()) {
            boundTouchArea = null;
        } else if (touchAreaBindingOnActionDownEnabled && boundTouchArea != null) {
            ITouchArea touchArea = boundTouchArea;
            if (touchEvent.isActionUp() || touchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
                boundTouchArea = null;
            }
            handTouch(touchArea, touchEvent);
            return true;
        }
        List<ITouchArea> areas = new ArrayList<>(touchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            ITouchArea touchArea = areas.get(i);
            if (touchArea.isVisible() && touchArea.getParent() != null
                    && touchArea.contains(touchEvent.getX(), touchEvent.getY()) && handTouch(touchArea, touchEvent)) {
                if (touchEvent.isActionDown() && touchAreaBindingOnActionDownEnabled) {
                    boundTouchArea = touchArea;
                }
                return true;
            }
        }
        return false;
    }

    private boolean handTouch(ITouchArea touchArea, TouchEvent touchEvent) {
        float localX = touchEvent.getX() - touchArea.getX();
        float localY = touchEvent.getY() - touchArea.getY();
        return onAreaTouched(touchArea, touchEvent, localX, localY);
    }

    /** A subclass may take the touch in the area's place. */
    protected boolean onAreaTouched(ITouchArea touchArea, TouchEvent touchEvent, float localX, float localY) {
        return touchArea.onAreaTouched(touchEvent, localX, localY);
    }
}
