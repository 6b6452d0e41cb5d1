// Stand-in for AndEngine (served by no registry here): a colour background; nothing is drawn, so nothing is kept.
package org.andengine.entity.scene.background;

public class Background implements IBackground {

    public Background(float red, float green, float blue) {
    }
}
