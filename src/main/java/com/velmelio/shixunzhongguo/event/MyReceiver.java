package com.velmelio.shixunzhongguo.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmelio.shixunzhongguo.utils.ToastUtils;

/**
 * Callback of a pinned-shortcut request: the shortcut was added to the desktop.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtils.showShort("已添加到桌面");
    }
}
