/*
 * Runs one background sync pass. It records the operation time, then makes sure a session is
 * active. It fetches tasks if they are not yet downloaded, uploads offline data, replays saved
 * commands and fetches messages.
 */
package com.zalvenex.commercialmanager.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.zalvenex.commercialmanager.Commercial
import com.zalvenex.commercialmanager.models.SessionkeyModel
import com.zalvenex.commercialmanager.models.TimeCorrectionModel
import com.zalvenex.commercialmanager.rest.RestCommands
import com.zalvenex.commercialmanager.services.UploadZippedOfflineData

class DatabaseSyncWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        TimeCorrectionModel.saveLastOperationTime(context)
        if (SessionkeyModel.isActive(context).not()) {
            RestCommands.getSessionKey(context)
            // Without an active session, the pass ends after requesting a key and asks WorkManager
            // to run it again later.
            return Result.retry()
        }
        if (Commercial.getInstance().isCommercialTasksDownloaded.not()) {
            RestCommands.getTasks(context)
        }
        UploadZippedOfflineData.start(context)
        RestCommands.sendSavedRestCommand(context)
        RestCommands.getMessages(context)
        return Result.success()
    }
}
