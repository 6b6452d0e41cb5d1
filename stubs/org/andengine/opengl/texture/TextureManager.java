// Stand-in for AndEngine (served by no registry here): owns the textures.
package org.andengine.opengl.texture;

public class TextureManager {
}
