package com.zalvenex.commercialmanager.data;

public class AppVersion {

    private Boolean isLatest = false;
    private String version = "";

    public Boolean isLatest() {
        return isLatest;
    }

    /**
     * Returns the specific version of the application that was last set.
     *
     * @return the string representation of the application version.
     */
    public String getVersion() {
        return version;
    }

    /**
     * "Latest" in any case only sets the flag and keeps the previously stored version string.
     */
    public void setVersion(String appVersion) {
        if (appVersion.equalsIgnoreCase("Latest")) {
            isLatest = true;
        } else {
            this.version = appVersion;
            isLatest = false;
        }
    }
}
