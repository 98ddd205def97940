/*
 * Keeps one process-wide list of live activities, ordered by registration, so other code can check
 * whether a screen is open or walk all open screens. The list has no locking and relies on every
 * call coming from the main thread.
 */
package com.torritor.mixture.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registry of the activities that are alive, oldest first. BaseActivity adds itself at the end of
 * onCreate and removes itself in onDestroy; all calls come from the main thread.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * Adding an activity that is already registered does nothing.
     */
    public void addActivity(Activity activity) {
        // contains uses equals, which for activities is identity, so the same instance is never
        // listed twice. Null is ignored.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that was never added, or was already removed, leaves the list
        // unchanged.
        activities.remove(activity);
    }

    /**
     * A read-only view of the registered activities, oldest first.
     */
    public List<Activity> getActivities() {
        // The returned list is a live view rather than a snapshot: later adds and removes show
        // through it. Only writes through the view are refused.
        return Collections.unmodifiableList(activities);
    }

    /**
     * Whether an activity of exactly this class is registered.
     */
    public boolean containsActivity(Class<? extends Activity> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }
}
