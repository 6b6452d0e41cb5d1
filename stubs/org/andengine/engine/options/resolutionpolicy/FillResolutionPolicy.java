// Stand-in for AndEngine (served by no registry here): the camera fills the whole view.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
