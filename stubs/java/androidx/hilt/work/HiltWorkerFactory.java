/*
 * Stand-in for androidx.hilt:hilt-work (not served by any registry here). The app has no
 * @HiltWorker classes, so this factory has no assisted factories: it returns null and WorkManager
 * falls back to its default factory, which creates the workers by reflection.
 */
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import javax.inject.Inject;

public final class HiltWorkerFactory extends WorkerFactory {

    /**
     * The library's factory injects a map of worker factories.
     */
    @Inject
    HiltWorkerFactory() {
    }

    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                                         @NonNull WorkerParameters workerParameters) {
        return null;
    }
}
