// Stand-in for AndEngine (served by no registry here): a sprite background; nothing is drawn, so nothing is kept.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground implements IBackground {

    public SpriteBackground(Sprite sprite) {
    }
}
