// Stand-in for AndEngine (served by no registry here): the size of the game's view in scene units.
package org.andengine.engine.camera;

public class Camera {

    private final float width;
    private final float height;

    /** The camera's origin is not used: scenes are laid out from the top left at 0,0. */
    public Camera(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
