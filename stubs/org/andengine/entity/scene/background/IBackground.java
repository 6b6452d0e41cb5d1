// Stand-in for AndEngine (served by no registry here): what a scene shows behind its entities.
package org.andengine.entity.scene.background;

public interface IBackground {
}
