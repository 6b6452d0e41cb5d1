// Stand-in for AndEngine (served by no registry here): the OpenGL state given to drawing code; there is no OpenGL.
package org.andengine.opengl.util;

public class GLState {

    public void enableDither() {
    }
}
