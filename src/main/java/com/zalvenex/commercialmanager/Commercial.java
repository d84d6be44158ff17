/*
 * Application entry point that sets up app-wide services when the process starts. It publishes
 * itself through a static accessor, starts logging, runs the version migration, tags crash reports
 * with the stored device UUID, creates the shared tone player and registers a connectivity
 * receiver. It also gives WorkManager the Hilt-injected worker factory, so workers can be built
 * with injected dependencies. Other code reaches the version, the connection state, the sound
 * player and the downloaded-tasks flag through the instance.
 */
package com.zalvenex.commercialmanager;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import com.zalvenex.commercialmanager.broadcastReceivers.NetworkChangeReceiver;
import com.zalvenex.commercialmanager.helpers.InternetConnection;
import com.zalvenex.commercialmanager.sharedPreferences.UuidProvider;
import com.zalvenex.commercialmanager.utils.AppVersionMigration;
import com.zalvenex.commercialmanager.utils.log.CrashReportSystem;
import com.zalvenex.commercialmanager.utils.log.Log;

import javax.inject.Inject;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class Commercial extends Hilt_Commercial implements Configuration.Provider {

    /**
     * Set in onCreate and null before then, so static callers such as RestUrlProvider.getRestUrl()
     * must run after the application is created.
     */
    private static Commercial instance;

    @Inject
    HiltWorkerFactory workerFactory;

    private SoundPlayer soundPlayer;
    /**
     * Kept in memory only, so it is false again after every process start.
     */
    private boolean commercialTasksDownloaded = false;

    public static Commercial getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Log.start(this);
        AppVersionMigration.INSTANCE.start();
        // UuidProvider.load creates and stores a UUID on first run, so crash reports carry the
        // same id across launches.
        CrashReportSystem.setDeviceId(UuidProvider.load(this));
        soundPlayer = new SoundPlayer();
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Builds a new configuration on each call with the injected factory, so Hilt-annotated
        // workers can be constructed.
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }

    public String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public boolean isConnected() {
        return InternetConnection.isConnected();
    }

    public boolean isCommercialTasksDownloaded() {
        return commercialTasksDownloaded;
    }

    public void setCommercialTasksDownloaded(boolean commercialTasksDownloaded) {
        this.commercialTasksDownloaded = commercialTasksDownloaded;
    }

    public SoundPlayer getSoundPlayer() {
        return soundPlayer;
    }
}
