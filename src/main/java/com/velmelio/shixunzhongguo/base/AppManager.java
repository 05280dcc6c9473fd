package com.velmelio.shixunzhongguo.base;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the open activities.
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Takes the activity off the stack and finishes it if it is still running.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity above the first one of the given class.
     */
    public void returnToActivity(Class<?> cls) {
        int index = -1;
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        while (activityStack.size() > index + 1) {
            finishActivity(activityStack.get(activityStack.size() - 1));
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.get(activityStack.size() - 1));
        }
    }

    /**
     * Finishes all activities; unless it goes to the background, the process ends.
     */
    public void AppExit(Context context, boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
