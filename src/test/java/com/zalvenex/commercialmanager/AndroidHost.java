package com.zalvenex.commercialmanager;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.db.DatabaseHelper;
import com.zalvenex.commercialmanager.db.HelperFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * What Android does and Robolectric does not: run the work enqueued for JobIntentServices and the
 * services started with startService, in the order they came.
 */
public final class AndroidHost {

    private AndroidHost() {
    }

    /** Keeps each work item enqueued on the job scheduler, so it can be run. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class RecordingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * The two deques stay in step: the nth job goes with the nth work item.
         */
        static final Deque<JobWorkItem[]> queued = new ArrayDeque<>();
        static final Deque<JobInfo> jobs = new ArrayDeque<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // Enqueueing can be the first thing a new test does, so the earlier run's state is
            // dropped before anything is recorded.
            forgetEarlierRun();
            // Shares a lock with runQueuedWork, since work may be enqueued from threads other than
            // the test's.
            synchronized (queued) {
                jobs.add(job);
                queued.add(new JobWorkItem[]{work});
            }
            // The job is still handed to Robolectric's scheduler.
            return super.enqueue(job, work);
        }
    }

    /** The run of the app (the test) that the state below belongs to. */
    private static Application app;

    /**
     * A new run of the app (a new test) starts as a new process would, though Robolectric keeps static state
     * between the tests of a class: the earlier run's unrun work, local broadcast receivers, activities and
     * database (held by HelperFactory) are dropped. Every launch and every enqueued work passes here.
     */
    static void forgetEarlierRun() {
        // Each test gets a new Application, so an identity change marks a new run.
        if (app == RuntimeEnvironment.getApplication()) {
            return;
        }
        boolean earlierRun = app != null;
        app = RuntimeEnvironment.getApplication();
        synchronized (RecordingJobScheduler.queued) {
            RecordingJobScheduler.queued.clear();
            RecordingJobScheduler.jobs.clear();
        }
        Object manager = ReflectionHelpers.getStaticField(LocalBroadcastManager.class, "mInstance");
        // Only a manager bound to an earlier Application is dropped. The next getInstance then
        // builds one for this run, without the earlier receivers.
        if (manager != null && ReflectionHelpers.getField(manager, "mAppContext") != app) {
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        }
        AppLauncher.forgetActivities();
        // The first run has no earlier database to drop.
        if (earlierRun) {
            DatabaseHelper database = HelperFactory.getHelper();
            database.onUpgrade(database.getWritableDatabase(), database.getConnectionSource(), 0, 0);
        }
    }

    /**
     * Runs the queued JobIntentService work, and the work that it queues in turn, until none is left; as on
     * Android, one instance of a service handles its work items while there are any.
     */
    public static int runQueuedWork() throws Exception {
        forgetEarlierRun();
        // One instance per service class for this call, reused for all of its items.
        Map<Class<?>, JobIntentService> running = new HashMap<>();
        int count = 0;
        while (true) {
            JobInfo job;
            JobWorkItem work;
            synchronized (RecordingJobScheduler.queued) {
                // Work enqueued by handled items joins the queue and runs in the same call.
                // Returns the number of items handled.
                if (RecordingJobScheduler.queued.isEmpty()) {
                    return count;
                }
                // Both are polled under the lock, so the job and its work item stay matched.
                job = RecordingJobScheduler.jobs.poll();
                work = RecordingJobScheduler.queued.poll()[0];
            }
            @SuppressWarnings("unchecked")
            Class<? extends JobIntentService> type =
                    (Class<? extends JobIntentService>) Class.forName(job.getService().getClassName());
            JobIntentService service = running.computeIfAbsent(type, t -> Robolectric.buildService(type).create().get());
            // onHandleWork is protected, so it is called through reflection. The service's own
            // queue and threads are bypassed.
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, work.getIntent());
            // Runs what the item posted to the main thread before the next item starts.
            ShadowLooper.idleMainLooper();
            count++;
        }
    }

    /** Starts (onCreate, onStartCommand) the next service the app asked to start, or returns null. */
    @SuppressWarnings("unchecked")
    public static Service startNextService() throws Exception {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) {
            return null;
        }
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        // startCommand with flags 0 and startId 0.
        Service service = Robolectric.buildService(type, intent).create().startCommand(0, 0).get();
        ShadowLooper.idleMainLooper();
        return service;
    }
}
