/*
 * Stand-in for the video player: the surface that it draws on. Events queued for the renderer run
 * at once, as there is no render thread.
 */
package com.youshixiu.avplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AVPlayerSurfaceView extends SurfaceView {

    private final Renderer mRenderer = new Renderer();

    private int mIndex;

    public AVPlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public Renderer getRenderer() {
        return mRenderer;
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public void requestRender() {
        invalidate();
    }

    public static class Renderer {
        public void notifyPausing() {
        }
    }
}
