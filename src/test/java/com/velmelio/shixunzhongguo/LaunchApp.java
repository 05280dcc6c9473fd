package com.velmelio.shixunzhongguo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Entry point of the start: mvn -q test-compile exec:exec@start (a forked JVM with the tests' settings). */
public final class LaunchApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLaunch.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "App started." : "App failed to start.");
        // Robolectric's main thread is not a daemon thread
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
