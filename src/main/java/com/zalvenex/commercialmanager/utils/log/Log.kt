/*
 * Routes app logging through Timber. start plants a FileSystemTree for a log directory and stop
 * removes every planted tree. The v, d, i, w and e overloads forward to the matching Timber level,
 * so messages reach a FileSystemTree only between start and stop.
 */
package com.zalvenex.commercialmanager.utils.log

import android.content.Context
import com.zalvenex.commercialmanager.utils.log.timber.FileSystemTree
import java.io.File
import timber.log.Timber

object Log {

    @JvmStatic
    fun start(context: Context) {
        // This explicit overload exists because Java callers cannot use the default argument, and
        // it gives them the same app-specific log directory.
        start(context, context.getExternalFilesDir("log"))
    }

    @JvmStatic
    fun start(context: Context, logDirectory: File? = context.getExternalFilesDir("log")) {
        // When getExternalFilesDir returns null because external storage is unavailable, nothing
        // is planted; each non-null call plants another tree.
        logDirectory?.let { Timber.plant(FileSystemTree(it)) }
    }

    @JvmStatic
    fun stop() {
        // Removes all Timber trees, including any planted outside this object.
        Timber.uprootAll()
    }

    @JvmStatic
    fun v(format: String?, vararg args: Any?) {
        Timber.v(format, *args)
    }

    @JvmStatic
    fun v(message: String?, throwable: Throwable?) {
        // Timber takes the throwable first, so the arguments are swapped here and in the other
        // message-and-throwable overloads.
        Timber.v(throwable, message)
    }

    @JvmStatic
    fun v(throwable: Throwable?) {
        Timber.v(throwable)
    }

    @JvmStatic
    fun d(format: String?, vararg args: Any?) {
        Timber.d(format, *args)
    }

    @JvmStatic
    fun d(message: String?, throwable: Throwable?) {
        Timber.d(throwable, message)
    }

    @JvmStatic
    fun d(throwable: Throwable?) {
        Timber.d(throwable)
    }

    @JvmStatic
    fun i(format: String?, vararg args: Any?) {
        Timber.i(format, *args)
    }

    @JvmStatic
    fun i(message: String?, throwable: Throwable?) {
        Timber.i(throwable, message)
    }

    @JvmStatic
    fun i(throwable: Throwable?) {
        Timber.i(throwable)
    }

    @JvmStatic
    fun w(format: String?, vararg args: Any?) {
        Timber.w(format, *args)
    }

    @JvmStatic
    fun w(message: String?, throwable: Throwable?) {
        Timber.w(throwable, message)
    }

    @JvmStatic
    fun w(throwable: Throwable?) {
        Timber.w(throwable)
    }

    @JvmStatic
    fun e(format: String?, vararg args: Any?) {
        Timber.e(format, *args)
    }

    @JvmStatic
    fun e(message: String?, throwable: Throwable?) {
        Timber.e(throwable, message)
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        Timber.e(throwable)
    }

}
