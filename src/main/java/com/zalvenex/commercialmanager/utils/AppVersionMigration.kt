/*
 * Deletes the app's external CommercialLogs directory and all its contents when that directory
 * exists.
 */
package com.zalvenex.commercialmanager.utils

import com.zalvenex.commercialmanager.Commercial

object AppVersionMigration {
    fun start() {
        Commercial.getInstance().getExternalFilesDir("CommercialLogs")?.apply {
            if (exists()) {
                this.deleteRecursively()
            }
        }
    }
}
