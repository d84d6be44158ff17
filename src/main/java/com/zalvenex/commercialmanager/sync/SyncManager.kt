/*
 * Schedules and cancels one named periodic background job that runs DatabaseSyncWorker every 15
 * minutes, but only while a network connection is available.
 */
package com.zalvenex.commercialmanager.sync

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.zalvenex.commercialmanager.sync.worker.DatabaseSyncWorker
import java.util.concurrent.TimeUnit

class SyncManager(private val workManager: WorkManager) {

    private val constraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    fun startDbSync() {
        // With linear backoff, a retried run waits one minute for each attempt so far: 1, then 2,
        // then 3 minutes.
        val syncWorkRequest =
            PeriodicWorkRequestBuilder<DatabaseSyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInitialDelay(0, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                .build()

        // KEEP leaves an already scheduled job of this name as it is, so repeated calls neither
        // duplicate nor reset the schedule.
        workManager.enqueueUniquePeriodicWork(
            DB_SYNC_WORKER,
            ExistingPeriodicWorkPolicy.KEEP,
            syncWorkRequest
        )
    }

    fun stopAll() {
        // Cancels by the unique name used when enqueuing.
        workManager.cancelUniqueWork(DB_SYNC_WORKER)
    }

    companion object {
        private const val DB_SYNC_WORKER = "DB_SYNC_WORKER"
    }
}
