// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// a task run by the dispatcher c.a, which also takes the monitor records. c.a is a member type, not a package.
package com.dorsarix.phonenumberauthsdk.gatewayauth;

import android.content.Context;

import com.dorsarix.phonenumberauthsdk.gatewayauth.d.g;
import com.dorsarix.phonenumberauthsdk.gatewayauth.model.UStruct;
import com.dorsarix.phonenumberauthsdk.gatewayauth.model.VendorConfig;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class c {
    protected a f1413a;

    public c(a dispatcher) {
        this.f1413a = dispatcher;
    }

    public abstract void a();

    /**
     * The gateway access pair for this app and a new request id. Made locally: there is no vendor
     * server. Null without a dispatcher.
     */
    protected VendorConfig b(a dispatcher) {
        if (dispatcher == null) {
            return null;
        }
        String accessId = dispatcher.context.getPackageName();
        return new VendorConfig(accessId, GatewayAuth.sha256(accessId), UUID.randomUUID().toString());
    }

    public static class a {
        private static a instance;
        private final Context context;
        private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "gateway-dispatcher");
                t.setDaemon(true);
                return t;
            }
        });

        private a(Context context) {
            this.context = context;
        }

        public static synchronized a a(Context context) {
            if (instance == null) {
                instance = new a(context.getApplicationContext());
            }
            return instance;
        }

        // Records one monitored step
        public void a(UStruct uStruct) {
            g.a("monitor: " + uStruct);
        }

        // Runs the task on the worker thread
        public void a(final c task) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    task.a();
                }
            });
        }
    }
}
