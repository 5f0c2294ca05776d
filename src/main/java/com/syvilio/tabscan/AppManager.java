package com.syvilio.tabscan;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity stack of the app: every BaseActivity adds itself on create and leaves on destroy.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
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

    /** The newest activity of the given class still on the stack, or null. */
    public Activity peekEx(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every activity above the newest one of the given class. */
    public void returnToActivity(Class<?> cls) {
        while (!activityStack.isEmpty()) {
            Activity top = activityStack.peek();
            if (top.getClass().equals(cls)) {
                break;
            }
            activityStack.pop();
            top.finish();
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
