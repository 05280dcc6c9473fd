/*
 * Runs background work on two shared executors. One keeps tasks in order on a single thread, and
 * the other creates threads as needed and reuses idle ones.
 */
package com.baidu.ai.edge.ui.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolManager {
    /**
     * Threads are daemons, all named edge-worker, so idle workers do not hold the JVM open.
     */
    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "edge-worker");
            t.setDaemon(true);
            return t;
        }
    };
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor(DAEMON);
    private static final ExecutorService POOL = Executors.newCachedThreadPool(DAEMON);

    /**
     * Runs tasks one after another on one worker thread.
     */
    public static void executeSingle(Runnable task) {
        SINGLE.execute(task);
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
