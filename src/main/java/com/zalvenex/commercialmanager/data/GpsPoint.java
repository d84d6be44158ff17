/*
 * Serializable record of one position sample that Jackson writes out under the keys in its
 * constants. It holds coordinates as strings together with the user, route, speed and creation
 * time. build() fills one from an Android Location and the current user. There are setters and a
 * combined coordinate string but no per-field getters, so Jackson reaches the fields through their
 * @JsonProperty annotations.
 */
package com.zalvenex.commercialmanager.data;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GpsPoint implements Serializable {
    public static final String USER_ID = "userId";
    public static final String ROUTE_ID = "routeId";
    public static final String LAT_KEY = "lat";
    public static final String LNG_KEY = "lng";
    public static final String TIMESTAMP = "Timestamp";
    public static final String SPEED = "speed";

      /**
       * Sent under the key "Timestamp" and filled with a string at build time.
       */
      @JsonProperty(TIMESTAMP)
    private String createdAt;

    @JsonProperty(USER_ID)
    private int userId;

    @JsonProperty(ROUTE_ID)
    private int routeId;

    @JsonProperty(SPEED)
    private float speed;

    @JsonProperty(LAT_KEY)
    private String latitude;

    @JsonProperty(LNG_KEY)
    private String longitude;


    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Returns "lat,lng", or an empty string when either coordinate is unset; e.g. a point built
     * from 47.1 and 19.2 gives "47.1,19.2".
     */
    public String getLatLonString() {
        StringBuilder sb = new StringBuilder();
        if (latitude != null && longitude != null) {
            sb.append(latitude).append(",").append(longitude);
        }
        return sb.toString();
    }

    /**
     * UserModel.getUser() must return the logged-in user: its token becomes userId and its route
     * becomes routeId. createdAt is the time of this call, not the Location's fix time.
     */
    public static GpsPoint build(Location location) {
        GpsPoint p = new GpsPoint();
        p.setLatitude(String.valueOf(location.getLatitude()));
        p.setLongitude(String.valueOf(location.getLongitude()));
        p.setUserId(UserModel.getUser().getToken());
        p.setRouteId(UserModel.getUser().getRouteId());
        p.setCreatedAt(OldTimeUtils.getCurrentTimeStampString());
        p.setSpeed(location.getSpeed());
        return p;
    }

}
