/*
 * Attaches device, user and company details to Crashlytics reports as the user ID and custom keys,
 * through static methods that Java callers can use.
 */
package com.zalvenex.commercialmanager.utils.log

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReportSystem {

    @JvmStatic
    fun setDeviceId(deviceId: String) {
        // An empty ID returns early and leaves any earlier UUID key unchanged.
        if (deviceId.isEmpty()) { return }
        FirebaseCrashlytics.getInstance().setCustomKey("UUID", deviceId)
    }

    @JvmStatic
    fun setUserDetails(id: Int, login: String) {
        FirebaseCrashlytics.getInstance().setUserId(id.toString())
        FirebaseCrashlytics.getInstance().setCustomKey("Login", login)
    }

    @JvmStatic
    fun setCompanyName(companyName: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("Company name", companyName)
    }
}
