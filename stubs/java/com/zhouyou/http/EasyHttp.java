// Stand-in for RxEasyHttp (com.zhouyou.http): only the members this app calls; requests run over HttpURLConnection.
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class EasyHttp {
    // The library's defaults; the app changes none of them.
    public static final int DEFAULT_MILLISECONDS = 60000;
    public static final int DEFAULT_RETRY_COUNT = 3;
    public static final int DEFAULT_RETRY_DELAY = 500;
    private static volatile EasyHttp singleton;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "EasyHttp");
            t.setDaemon(true);
            return t;
        }
    });

    private EasyHttp() {
    }

    public static EasyHttp getInstance() {
        if (singleton == null) {
            synchronized (EasyHttp.class) {
                if (singleton == null) {
                    singleton = new EasyHttp();
                }
            }
        }
        return singleton;
    }

    /**
     * The library's init keeps the application context for its later calls, but in this stub it
     * does nothing.
     */
    public static void init(Application app) {
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static ExecutorService getExecutor() {
        return getInstance().mExecutor;
    }
}
