/*
 * Runs once at process start: it stores itself in a static field, initializes EasyHttp with the
 * application, and opens a greenDAO session on the "sxzg.db" database through DevOpenHelper's
 * writable handle. Other code reaches both through getInstance and getDaoSession.
 */
package com.velmelio.shixunzhongguo;

import android.app.Application;

import com.velmelio.shixunzhongguo.greendao.DaoMaster;
import com.velmelio.shixunzhongguo.greendao.DaoSession;
import com.zhouyou.http.EasyHttp;

/**
 * The application: holds the instance and the greenDAO session.
 */
public class App extends Application {
    /**
     * Stays null until onCreate runs, so getInstance returns null before that.
     */
    private static App instance;
    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EasyHttp.init(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "sxzg.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
