// Stand-in for the Tencent LiteAV live-push SDK: only the members this app calls.
package com.tencent.rtmp;

public class TXLivePushConfig {

    private int mHomeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN;

    public void setHomeOrientation(int homeOrientation) {
        mHomeOrientation = homeOrientation;
    }

    public int getHomeOrientation() {
        return mHomeOrientation;
    }
}
