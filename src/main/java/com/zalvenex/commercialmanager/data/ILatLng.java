/*
 * Minimal read-only coordinate contract, letting GeoPoint.setLocation copy from any
 * implementation.
 */
package com.zalvenex.commercialmanager.data;

public interface ILatLng {
    double getLatitude();

    double getLongitude();
}
