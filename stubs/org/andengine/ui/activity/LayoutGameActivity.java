// Stand-in for AndEngine's LayoutGameActivity: a game activity whose content view is a layout
// holding the RenderSurfaceView the engine takes its touches from.
package org.andengine.ui.activity;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {
    protected abstract int getLayoutID();

    protected abstract int getRenderSurfaceViewID();

    @Override
    protected void onSetContentView() {
        setContentView(getLayoutID());
        final RenderSurfaceView renderSurfaceView = findViewById(getRenderSurfaceViewID());
        renderSurfaceView.setRenderer(mEngine);
    }
}
