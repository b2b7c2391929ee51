/*
 * Behaves like UniversalVideoView except that the one-argument fullscreen toggle is routed to the
 * parent's two-argument setFullscreen; the three constructors only pass their arguments through.
 */
package com.example.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

public class LandScopeUniversalVideoView extends UniversalVideoView {
    public LandScopeUniversalVideoView(Context context) {
        super(context);
    }

    public LandScopeUniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandScopeUniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // The second argument is always 0 here, whatever fullscreen flag is passed.
        super.setFullscreen(fullscreen, 0);
    }
}
