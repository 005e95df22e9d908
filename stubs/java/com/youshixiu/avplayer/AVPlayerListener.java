/*
 * Stand-in for the video player: the events that it reports, each with the player's index.
 */
package com.youshixiu.avplayer;

public interface AVPlayerListener {
    void onConnecting(int index);

    void onConnected(int index);

    void onBuffering(int percent, int index);

    void onReady(int index);

    void onPlaying(int index);

    void onSeekComplete(boolean success);

    void onVideoDataFeedback(long data, int size, int width, int height, int index);

    void onVideoRefresh(int index);

    void onFinished(int index);

    void onError(int error, int index);
}
