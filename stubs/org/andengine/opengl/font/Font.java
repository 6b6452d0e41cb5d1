// Stand-in for AndEngine (served by no registry here): a font; with nothing drawn, load() has nothing to do.
package org.andengine.opengl.font;

public class Font {

    public void load() {
    }
}
