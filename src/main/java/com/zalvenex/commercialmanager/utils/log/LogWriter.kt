/*
 * Appends timestamped lines to a per-day log file and keeps its directory bounded. Each write runs
 * on an IO coroutine, and the synchronized writeToFile uses the day gap since the previous message
 * to switch or rename the file. Cleaning runs at construction and on each day change: it
 * compresses older files, then deletes the oldest beyond the file limit or while free space is
 * short. The current logFile is excluded from every cleaning step.
 */
package com.zalvenex.commercialmanager.utils.log

import com.zalvenex.commercialmanager.utils.TimeUtils
import com.zalvenex.commercialmanager.utils.compress
import com.zalvenex.commercialmanager.utils.getTimestamp
import com.zalvenex.commercialmanager.utils.hasEnoughSpace
import com.zalvenex.commercialmanager.utils.isZipArchive
import java.io.File
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class LogWriter (private val directory: File) {

    private var minFreeSpace = 314572800L
    private var maxFilesNumber = 20
    private var previousMessageTimestamp: Instant = TimeUtils.currentTimeInstant
    /**
     * Named after today's date at construction, and declared before init so the first cleaning
     * already excludes it.
     */
    var logFile: File = createLogFile()

    init {
        CoroutineScope(Dispatchers.IO).launch {
            cleaning()
        }
    }

    fun write(message: String) {
        CoroutineScope(Dispatchers.IO).launch {
            writeToFile(message)
        }
    }

    @Synchronized
    private fun writeToFile(message: String) {
        val currentDate = TimeUtils.currentTimeInstant
        // Must run before appending so that a message from a new day lands in that day's file.
        checkLogFile(currentDate, previousMessageTimestamp)
        val currentMessageTimestamp = currentDate.getTimestamp()
        logFile.appendText("$currentMessageTimestamp: $message\r\n")

        previousMessageTimestamp = currentDate
    }

    private fun createLogFile(): File {
        val fileName = TimeUtils.currentDateString
        return File(directory, "$fileName.log")
    }

    private fun checkLogFile(current: Instant, previous: Instant) {
        val daysBetween = TimeUtils.daysBetween(previous, current)

        // A gap of 1 to 30 days starts a file for today and then cleans, which compresses the
        // previous file now that it is no longer logFile.
        if (daysBetween in 1L..30L) {
            logFile = createLogFile()
            cleaning()
        }

        // After more than 30 days the old file keeps its content but takes today's name, and no
        // cleaning runs.
        if (daysBetween > 30) {
            val todaysLogFile = createLogFile()
            logFile.renameTo(todaysLogFile) // Rename the current file to today's date after a long gap
            logFile = todaysLogFile
        }
    }

    private fun cleaning() {
        getFilesList(directory)
            .zipOldFiles()
        // The directory is listed again after compression so that removal works on the files
        // compression leaves behind.
        getFilesList(directory)
            .removeOldFiles()
            .freeSpaceIfNeeded()
    }

    private fun getFilesList(dir: File): MutableList<File> {
        return (dir.listFiles()
            ?.toMutableList() ?: mutableListOf())
            .also { files ->
                files.remove(logFile)
            }
    }

    private fun List<File>.zipOldFiles(): List<File>{
        this.forEach { file ->
            if (!isZipArchive(file)) {
                compress(file)
            }
        }
        return this
    }

    private fun MutableList<File>.removeOldFiles(): MutableList<File> {
        // Deletes one file per recursion: with 23 files and a limit of 20, the three oldest are
        // deleted.
        if (this.size > maxFilesNumber) {
            if (this.isNotEmpty()) {
                // Oldest file first
                this.sortBy { it.lastModified() }
                this.first().delete()
                this.removeFirstOrNull()
                this.removeOldFiles()
            }
        }
        return this
    }

    private fun MutableList<File>.freeSpaceIfNeeded(): MutableList<File> {
        // Deletes the oldest files until hasEnoughSpace reports minFreeSpace available or no files
        // remain.
        if (!hasEnoughSpace(minFreeSpace)) { // Ensure space in directory
            if (this.isNotEmpty()) {
                // Oldest file first
                this.sortBy { it.lastModified() }
                this.first().delete()
                this.removeFirstOrNull()
                this.freeSpaceIfNeeded()
            }
        }
        return this
    }
}
