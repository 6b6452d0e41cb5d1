// Stand-in for AndEngine (served by no registry here): a touchable menu entity with an ID.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends ITouchArea {

    int getID();
}
