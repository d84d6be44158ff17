package com.zalvenex.commercialmanager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts activities as Android would: the launcher from the manifest, then each activity the
 * current one starts, until one starts no other.
 */
public final class AppLauncher {
    /**
     * Keyed by the activity instance, so destroyIfFinished finds the very controller that built
     * it. Entries stay until forgetActivities clears them.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private AppLauncher() {
    }

    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return follow(start(launcher));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        AndroidHost.forgetEarlierRun();
        // The intent must name a component. An implicit intent has none, and this line then
        // throws.
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        // setup() takes the activity through create, start, resume and visible. The looper is then
        // idled so the work it posted runs before the caller looks.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The activity that the given one started last, started in turn, until none is started. */
    public static Activity follow(Activity activity) throws Exception {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // An intent with no component ends the chain here instead of failing in start.
        while (next != null && next.getComponent() != null) {
            Activity previous = activity;
            activity = start(next);
            // The earlier activity is destroyed only after the next one is up, in that order.
            destroyIfFinished(previous);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Only drops the controllers; it does not destroy the activities they hold.
     */
    static void forgetActivities() {
        controllers.clear();
    }

    /** As Android does: an activity that called finish() is destroyed once the next one shows. */
    private static void destroyIfFinished(Activity activity) {
        // Activities not built here, or already destroyed, are left alone, so none is destroyed
        // twice.
        if (activity.isFinishing() && controllers.containsKey(activity)) {
            controllers.remove(activity).pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }
}
