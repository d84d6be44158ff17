/*
 * Hilt module in the singleton component that builds a SyncManager around the app's WorkManager.
 */
package com.zalvenex.commercialmanager.di;

import android.content.Context;

import androidx.work.WorkManager;

import com.zalvenex.commercialmanager.sync.SyncManager;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public class ApplicationModule {

    @Provides
    public SyncManager provideSyncManager(@ApplicationContext Context context) {
        return new SyncManager(WorkManager.getInstance(context));
    }
}
