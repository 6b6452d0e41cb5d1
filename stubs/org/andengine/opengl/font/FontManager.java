// Stand-in for AndEngine (served by no registry here): owns the fonts.
package org.andengine.opengl.font;

public class FontManager {
}
