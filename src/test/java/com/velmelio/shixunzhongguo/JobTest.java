package com.velmelio.shixunzhongguo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubs.server.ContentServer;
import stubs.server.Store;

/** Base of the job tests: a fresh stand-in server (seed data) for each test, and waiting for its replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {JobTest.RealTabHost.class, JobTest.RealTabSpec.class})
public abstract class JobTest {
    /** The host's default TabHost shadow fakes tabs (indicators outside the TabWidget, no fragment switch): use the real ones. */
    @org.robolectric.annotation.Implements(android.widget.TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    @org.robolectric.annotation.Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    protected ContentServer server;
    protected Store store;

    @Before
    public void startServer() {
        ContentServer.stop();
        server = ContentServer.start();
        store = server.store();
        resetStatics();
    }

    /**
     * Each test is a fresh start of the app, but the host keeps static state between tests: ClickUtil's last click
     * time (while the clock starts again) and the EventBus with the subscribers of earlier tests' screens.
     */
    private static void resetStatics() {
        try {
            java.lang.reflect.Field last = com.velmelio.shixunzhongguo.utils.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user logged in, stored as the login screen stores it. */
    protected void login(int id) {
        com.velmelio.shixunzhongguo.utils.SpUtlis.putBoolean("login", true);
        com.velmelio.shixunzhongguo.utils.SpUtlis.setUserMsgPojo(new com.google.gson.Gson().fromJson(store.user(id),
                com.velmelio.shixunzhongguo.bean.UserInfoPojo.class));
    }

    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads), at most 10 s. */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets requests in flight finish and their replies be shown. */
    protected void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected Activity nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
