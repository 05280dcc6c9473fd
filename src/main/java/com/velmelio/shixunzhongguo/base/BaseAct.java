/*
 * Base for data-bound activities. onCreate registers the activity with AppManager, inflates the
 * layout through DataBindingUtil, and builds the view model class given as the second type
 * argument by reflection. It then binds that view model to this activity and binding and runs its
 * initUI and initNet. Resume, pause and destroy are passed on to the view model, and destroy also
 * takes the activity off AppManager's stack.
 */
package com.velmelio.shixunzhongguo.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;

/**
 * MVVM activity: binds getLayoutResource() and creates the model view named by the second type
 * argument.
 */
public abstract class BaseAct<B extends ViewDataBinding, VM extends BaseViewModle> extends AppCompatActivity {
    protected B b;
    protected VM viewModle;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // getLayoutResource 可能设置窗口属性，须在 setContentView 之前调用
        b = DataBindingUtil.setContentView(this, getLayoutResource());
        // newViewModle reads getClass().getGenericSuperclass(), so the concrete activity must
        // extend BaseAct directly with concrete type arguments. For a class that extends such a
        // subclass, the superclass is not a ParameterizedType and the cast throws.
        viewModle = newViewModle(getClass());
        viewModle.bindView(this, null, b);
        init();
    }

    public void init() {
        viewModle.initUI();
        viewModle.initNet();
    }

    @SuppressWarnings("unchecked")
    static <T> T newViewModle(Class<?> cls) {
        // Index 1 picks VM. For `class X extends BaseAct<XBinding, XVm>`, vmClass is XVm.
        // newInstance needs an accessible no-argument constructor, and any failure is rethrown as
        // a RuntimeException naming the class.
        Class<?> vmClass = (Class<?>) ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            return (T) vmClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + vmClass.getName(), e);
        }
    }

    public void finishActivity() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModle.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModle.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model is told to tear down before the activity leaves AppManager's stack.
        viewModle.onDestory();
        AppManager.getAppManager().removeActivity(this);
    }
}
