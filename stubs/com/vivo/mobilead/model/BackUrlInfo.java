package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's back URL: where an ad's page leads back to. */
public class BackUrlInfo {
    public final String backUrl;

    public BackUrlInfo(String backUrl, String btnName) { this.backUrl = backUrl; }
}
