/*
 * Started and stopped through static helpers, it registers for GPS provider updates in onCreate
 * and removes them in onDestroy. Each fix replaces a static last position that any caller can
 * read, and is passed to RestCommands.setGpsData as a one-point list. If the location permission
 * is missing, the registration throws, the error is logged and the service stops itself.
 */
package com.zalvenex.commercialmanager.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.zalvenex.commercialmanager.data.GeoPoint;
import com.zalvenex.commercialmanager.data.GpsPoint;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.util.Collections;

/**
 * Follows the GPS location while it runs: keeps the last position and queues every new one
 * as a SetGpsData request (sent later, zipped, by {@link UploadZippedOfflineData}).
 */
public class GPSLocationService extends Service implements LocationListener {

    /**
     * With these limits the platform may skip fixes that come less than 10 s apart or less than 10
     * m apart.
     */
    private static final long MIN_TIME_BETWEEN_UPDATES = 10000; // 10 seconds
    private static final float MIN_DISTANCE_BETWEEN_UPDATES = 10; // 10 meters

    /**
     * Static, so it outlives the service and still holds the last fix after a stop; null until the
     * first fix in this process.
     */
    private static GeoPoint lastKnownLocation;

    private LocationManager locationManager;

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports only whether the GPS provider is switched on, not whether the permission was
        // granted.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void start(Context context) {
        context.startService(new Intent(context, GPSLocationService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, GPSLocationService.class));
    }

    public static GeoPoint getLastKnownLocation() {
        return lastKnownLocation;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    MIN_TIME_BETWEEN_UPDATES, MIN_DISTANCE_BETWEEN_UPDATES, this);
        } catch (SecurityException e) {
            Log.e("GPSLocationService: location permission is not granted", e);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the location manager would keep calling a destroyed service.
        locationManager.removeUpdates(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Runs only as a started service; binding returns no interface.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastKnownLocation = new GeoPoint(location);
        // Each fix becomes its own single-point request.
        RestCommands.setGpsData(Collections.singletonList(GpsPoint.build(location)));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
