/*
 * An immutable record of the server's newest version. VersionChecker builds it from the version
 * response, and UpdateHelper shows it.
 */
package com.zx.shichao20141204000002.entity;

/**
 * The newest version that the server offers: its name, download address and release notes.
 */
public class VersionInfo {
    public final String version;
    public final String downloadUrl;
    /**
     * Empty when the server sends no notes, because VersionChecker reads this field with
     * optString.
     */
    public final String notes;

    public VersionInfo(String version, String downloadUrl, String notes) {
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.notes = notes;
    }
}
