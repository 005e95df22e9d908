/*
 * Stand-in for the video player (com.youshixiu.avplayer), a native renderer of live streams that
 * can't be had. play() reports that it is connecting; no stream is ever decoded, so no frame is
 * drawn or captured.
 */
package com.youshixiu.avplayer;

import android.content.Context;

public class AVPlayer {

    private static AVPlayerListener sListener;

    private final AVPlayerSurfaceView mView;

    public AVPlayer(AVPlayerSurfaceView view) {
        mView = view;
    }

    public static void init() {
    }

    public static void deinit() {
        sListener = null;
    }

    public static void setLogPath(String path) {
    }

    public static void setListener(AVPlayerListener listener) {
        sListener = listener;
    }

    public void play(String url, boolean live) {
        if (sListener != null) {
            sListener.onConnecting(mView.getIndex());
        }
    }

    public void stop() {
    }

    public AVPlayerSurfaceView getView() {
        return mView;
    }

    /**
     * Would write the current frame to dir/name.jpeg; with no frame, nothing is written.
     */
    public void captureBitmap(Context context, String name, String dir) {
    }
}
