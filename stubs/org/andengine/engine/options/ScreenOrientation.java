// Stand-in for AndEngine (served by no registry here): the screen orientations a game can ask for.
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
