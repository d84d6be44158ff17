/*
 * A Timber tree that writes each log line through a LogWriter bound to the given directory.
 */
package com.zalvenex.commercialmanager.utils.log.timber

import android.util.Log
import com.zalvenex.commercialmanager.utils.log.LogWriter
import java.io.File
import timber.log.Timber

class FileSystemTree(directory: File) : Timber.Tree() {

    private val logWriter = LogWriter(directory)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Standard priorities become one-letter logcat codes, and any other value is written as
        // its number.
        val level = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> priority.toString()
        }
        // Lines come out as "E/Tag: message", or as "E: message" when there is no tag.
        logWriter.write(if (tag != null) "$level/$tag: $message" else "$level: $message")
    }
}
