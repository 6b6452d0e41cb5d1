// Stand-in for AndEngine (served by no registry here): told when the view's surface exists.
package org.andengine.opengl.view;

public interface IRendererListener {

    void onSurfaceCreated();
}
