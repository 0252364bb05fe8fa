/*
 * Single shared record of live activities, filled and emptied by BaseActivity on create and
 * destroy. Each finish method removes an activity from the stack before finishing it.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities; BaseActivity adds and removes itself.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes the current (last added) activity. */
    public void finishActivity() {
        if (!activities.isEmpty()) {
            // lastElement is the most recently added activity that is still open.
            finishActivity(activities.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed first, so the later removeActivity from onDestroy finds nothing left to
            // remove.
            activities.remove(activity);
            activity.finish();
        }
    }

    /** Finishes every open activity of that class. */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from the stack during the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
