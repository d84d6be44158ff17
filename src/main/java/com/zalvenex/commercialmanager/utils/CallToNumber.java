/*
 * Opens the dialer with the number filled in, without placing the call. A context that is not an
 * activity needs FLAG_ACTIVITY_NEW_TASK to start the dialer.
 */
package com.zalvenex.commercialmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallToNumber {

    public static void call(String phoneNumber, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
