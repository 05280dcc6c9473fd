package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * FragmentTabHost that keeps the FragmentManager it was set up with, so the host can reach the
 * tab fragments.
 */
public class CustomFragmentTabHost extends FragmentTabHost {

    private FragmentManager mFragmentManager;

    public CustomFragmentTabHost(Context context) {
        super(context);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        mFragmentManager = manager;
    }

    public FragmentManager getmFragmentManager() {
        return mFragmentManager;
    }
}
