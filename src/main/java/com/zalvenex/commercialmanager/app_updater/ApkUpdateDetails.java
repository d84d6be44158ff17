/*
 * Serializable holder for an update's version number and download URL, which Jackson fills from
 * the JSON keys apkVersionNumber and apkResourceUrl; the class has no setters.
 */
package com.zalvenex.commercialmanager.app_updater;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ApkUpdateDetails implements Serializable {

    @JsonProperty("apkVersionNumber")
    private String apkVersionNumber;

    @JsonProperty("apkResourceUrl")
    private String apkResourceUrl;

    public String getApkVersionNumber() {
        return apkVersionNumber;
    }

    public String getApkResourceUrl() {
        return apkResourceUrl;
    }
}
