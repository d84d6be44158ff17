package com.zalvenex.commercialmanager;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.sharedPreferences.RestUrlProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The state the screens start from after a driver signed in (mbrown, route 2): the company saved,
 * the session and the route's data downloaded from a fresh backend stand-in by the app's own commands.
 */
final class DriverSession {

    private DriverSession() {
    }

    /**
     * Each test is a new run of the app, but the test JVM keeps LocalBroadcastManager's single
     * instance: forget the receivers that the screens of other tests left registered in it.
     */
    static void forgetScreensOfOtherTests() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    static Context signInWithRouteDownloaded() throws Exception {
        BackendProcess.restart();
        Context app = RuntimeEnvironment.getApplication();
        RestUrlProvider.saveRestUrl(app, "https://server.example/");
        User driver = new User();
        driver.setLogin("mbrown");
        driver.setPassword("bins456");
        UserModel.save(driver);
        RestCommands.doAuth(app);
        RestCommands.getWasteTypes(app);
        RestCommands.getBinTypes(app);
        RestCommands.getNotServicingReason(app);
        RestCommands.getBinOrders(app);
        RestCommands.getBankMainReportParams(app);
        RestCommands.getRoutes(app);
        RestCommands.getTasks(app);
        RestCommands.getMessages(app);
        AndroidHost.runQueuedWork();
        return app;
    }
}
