package com.zalvenex.commercialmanager;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.SunriseInnovations.Commercial";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 427001;
    public static final String VERSION_NAME = "0.4.27.1";
    public static final String RECYN_URL = "https://api.example/rest/rest/";
}
