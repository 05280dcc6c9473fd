// Stand-in for the Tencent LiteAV live-push SDK: only the members this app calls.
package com.tencent.rtmp;

public class TXLivePushConfig {

    public void setHomeOrientation(int homeOrientation) {
    }
}
