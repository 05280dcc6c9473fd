package com.calnolor.video.widgets;

import com.calnolor.video.msgpush.androidpn.DataProcess;

/**
 * Network calls of the widgets, the same as the push's.
 */
class CNetRequest {

    static String GetNetData(String strUrl, boolean bIsWlan, boolean bIsNeedProxy) {
        return DataProcess.GetNetData(strUrl, bIsWlan, bIsNeedProxy);
    }

    static String GetNetFile(String strUrl, boolean bIsWlan) {
        return DataProcess.GetNetFile(strUrl, bIsWlan);
    }

    static String getChannelID() {
        return DataProcess.getChannelID();
    }
}
