/*
 * Hosts three tab fragments in one container, stored in a SparseArray under keys 0 to 2. initUI
 * adds all three at once and shows only key 0. Each tab button calls toggleButton with its key.
 * toggleButton releases all GSY videos, shows the chosen fragment and hides the rest in one
 * transaction, then toggles the matching DrawableRadioButton. mCurKey records the visible tab.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.ActivityStartBinding;
import com.velmelio.shixunzhongguo.modle.fragment.AppFragment;
import com.velmelio.shixunzhongguo.modle.fragment.StartFragment;
import com.velmelio.shixunzhongguo.modle.fragment.SxFragment;
import com.velmelio.shixunzhongguo.widget.DrawableRadioButton;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StartActModelView extends BaseViewModle<ActivityStartBinding> {

    public static final String TAG = "StartActModelView";

    /**
     * Starts at 0 and is changed only by toggleButton.
     */
    private int mCurKey;//tab页码
    private SparseArray<Fragment> mSparseArray;


    private StartFragment mStartFragment;
    private SxFragment mSxFragment;
    private AppFragment mAppFragment;
    private FragmentManager mFragmentManager;


    @Override
    public void initUI() {
        mSparseArray = new SparseArray<>();
        mStartFragment = new StartFragment();
        mSparseArray.put(0, mStartFragment);
        mSxFragment = new SxFragment();
        mSparseArray.put(1, mSxFragment);
        mAppFragment = new AppFragment();
        mSparseArray.put(2, mAppFragment);
        // 默认显示
        mCurKey = 0;
        // Fragment界面切换
        mFragmentManager = act.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // All fragments are added up front and only hidden or shown afterwards, so switching tabs
        // keeps each fragment instead of recreating it.
        for (int i = 0, size = mSparseArray.size(); i < size; i++) {
            Fragment fragment = mSparseArray.valueAt(i);
            fragmentTransaction.add(R.id.fragment_container, fragment);
            if (mSparseArray.keyAt(i) == mCurKey) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();

        b.btnHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButton(0);
            }
        });
        b.btnSx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButton(1);
                // Tabs 1 and 2 set the status text color on tap; tab 0 instead gets setTopColor on
                // its fragment inside toggleButton.
                StatusBarCompat.setStatusTextColor(true, act);
            }
        });
        b.btnApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButton(2);
                StatusBarCompat.setStatusTextColor(true, act);
            }
        });
    }


    /**
     * viewId is the SparseArray key and is also used as the child index in groupButton.
     */
    private void toggleButton(int viewId) {
        int key = viewId;
        // A tap on the current tab returns here, so videos are not released and the button is not
        // toggled again.
        if (key == mCurKey) {
            return;
        }
        mCurKey = key;
        // Stops playback from the tab being left before switching.
        GSYVideoManager.releaseAllVideos();
        FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
        for (int i = 0, size = mSparseArray.size(); i < size; i++) {
            Fragment fragment = mSparseArray.valueAt(i);
            if (mSparseArray.keyAt(i) == mCurKey) {
                beginTransaction.show(fragment);
                // i is a position in the SparseArray; with keys 0, 1 and 2, position 0 holds the
                // StartFragment, so the cast holds.
                if (i == 0) {
                    ((StartFragment) fragment).setTopColor();
                }
            } else {
                beginTransaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets a switch go through after the activity state is saved,
        // where commit would throw.
        beginTransaction.commitAllowingStateLoss();
        // The key doubles as the child index, so the buttons in groupButton must follow tab order.
        if (b.groupButton != null && b.groupButton.getChildAt(key) != null) {
            ((DrawableRadioButton) b.groupButton.getChildAt(key)).doToggle();
        }

    }


    @Override
    public void initNet() {
    }

}
