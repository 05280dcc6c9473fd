/*
 * Lists the player operations the client drives: create and place a window, open a URL at a start
 * time, control playback, and query duration, buffering, errors and typed parameters.
 */
package com.calnolor.video.player;

/**
 * The player calls of the Venus client; times are in seconds.
 */
public interface BasePlayer {
    /**
     * Window rectangles are given as left, top, width and height, the same as in
     * javaPlayerMoveWindow and javaPlayerSavePortraitData.
     */
    void javaPlayerCreate(int left, int top, int width, int height);

    void javaPlayerOpen(String url, int posTime);

    void javaPlayerPause();

    void javaPlayerPlay();

    void javaPlayerSeek(int position);

    void javaPlayerShow(int isVisible);

    void javaPlayerFullScreen(int isFullScreen);

    void javaPlayerStop();

    void javaPlayerMoveWindow(int left, int top, int width, int height);

    int javaPlayerGetDuration();

    int javaPlayerGetBufferPercent();

    void javaPlayerSavePortraitData(int left, int top, int width, int height);

    Object javaPlayerGetParam(int nType);

    int javaPlayerGetParam2(int nType);

    void javaPlayerSetParam(int nType, int nValue);

    int javaPlayerGetErrorInfo();

    int javaPlayerGetErrorSpec();

    void javaPlayerSetResType(int nType);

    String javaPlayerGetVersion();
}
