// Stand-in for AndEngine (served by no registry here): how the camera is fitted to the view.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
