// Stand-in for AndEngine (served by no registry here): a View that draws nothing; reports its surface, passes touches.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {

    private Engine engine;
    private IRendererListener rendererListener;

    public RenderSurfaceView(Context context) {
        super(context);
    }

    public void setRenderer(Engine engine, IRendererListener rendererListener) {
        this.engine = engine;
        this.rendererListener = rendererListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rendererListener.onSurfaceCreated();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        engine.onTouch(this, event);
        return true;
    }
}
