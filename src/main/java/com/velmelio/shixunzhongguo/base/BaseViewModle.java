package com.velmelio.shixunzhongguo.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Logic of one screen: b is the binding, act the host activity, frag the host fragment (null for
 * an activity).
 */
public abstract class BaseViewModle<B extends ViewDataBinding> {
    protected AppCompatActivity act;
    protected Fragment frag;
    protected B b;
    protected Context context;

    // 由 BaseAct / BaseFrag 调用
    void bindView(AppCompatActivity act, Fragment frag, B b) {
        this.act = act;
        this.frag = frag;
        this.b = b;
        this.context = act;
    }

    public abstract void initUI();

    public void initNet() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
    }

    public AppCompatActivity getAct() {
        return act;
    }

    public Fragment getFrag() {
        return frag;
    }

    public Context getContext() {
        return context;
    }

    public void finishActivity() {
        if (act != null) {
            act.finish();
        }
    }
}
