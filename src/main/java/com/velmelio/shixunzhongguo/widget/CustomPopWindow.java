/*
 * Wraps a PopupWindow that is configured through PopupWindowBuilder, whose setters write straight
 * into one private instance that create then builds. build makes a focusable window, registers
 * this object as its dismiss listener and, when outside touches are off, installs an interceptor
 * that consumes touches outside the content. showAtLocation lowers the host Activity window's
 * alpha when darkening is on. onDismiss restores full alpha and calls the user's listener, and
 * mDismissed limits that to once per show.
 */
package com.velmelio.shixunzhongguo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built through PopupWindowBuilder. It can dim the window behind it while shown;
 * dismissing restores the window and calls the user's listener once.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mIsBackgroundDark = false;
    private float mBackgroundDarkAlpha = 0.7f;
    private boolean mOutsideTouchable = false;
    /**
     * -1 means no animation style is set and the window keeps its default.
     */
    private int mAnimationStyle = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    /**
     * Set only when darkening is on and the context is an Activity; otherwise setWindowAlpha does
     * nothing.
     */
    private Window mWindow;
    /**
     * Cleared on each show and set by the first onDismiss after it.
     */
    private boolean mDismissed = false;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // Before create has built the window this does nothing and just returns this.
        if (mPopupWindow != null) {
            mDismissed = false;
            if (mIsBackgroundDark) {
                setWindowAlpha(mBackgroundDarkAlpha);
            }
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    private CustomPopWindow build() {
        // The last argument makes the window focusable.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        if (!mOutsideTouchable) {
            // 外部点击不关闭：吞掉落在内容以外的触摸
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the event so the window does not act on it.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return true;
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Coordinates are relative to the content view: with a 300 px wide
                        // content, x = 320 is consumed, while x = 150 returns false and reaches
                        // the content.
                        return x < 0 || x >= mContentView.getWidth() || y < 0 || y >= mContentView.getHeight();
                    }
                    return false;
                }
            });
        }
        // The window is captured here, so the dim in showAtLocation only works if darkening was
        // enabled before create.
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
        }
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    private void setWindowAlpha(float alpha) {
        if (mWindow != null) {
            // Alpha applies to the whole Activity window, 0.7 by default while shown and 1.0 again
            // after dismissal.
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = alpha;
            mWindow.setAttributes(params);
        }
    }

    /**
     * Closes the window; the window's own dismiss comes back through onDismiss.
     */
    public void dissmiss() {
        // When showing, dismiss fires onDismiss through the listener; otherwise onDismiss is
        // called directly so the alpha restore and user callback still run once.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            onDismiss();
        }
    }

    @Override
    public void onDismiss() {
        // If called while the window is still showing, it closes the window first; that dismissal
        // calls onDismiss again, and the second call does the restore.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        setWindowAlpha(1.0f);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkAlpha = darkValue;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mCustomPopWindow.mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
