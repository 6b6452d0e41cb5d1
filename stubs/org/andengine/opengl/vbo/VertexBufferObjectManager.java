// Stand-in for AndEngine (served by no registry here): owns vertex buffers; nothing is drawn, so there are none.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
