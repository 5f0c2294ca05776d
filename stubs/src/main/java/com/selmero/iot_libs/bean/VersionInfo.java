// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: an offered system version.
package com.selmero.iot_libs.bean;

public class VersionInfo {
    private static final VersionInfo INSTANCE = new VersionInfo();

    /** The version last offered (restored at start-up). */
    public static VersionInfo getInstance() {
        return INSTANCE;
    }

    /** Cleared by the app at start-up. */
    public Object extra;
    /** Version number, e.g. "1.2.3". */
    public String versionNo;
    /** Size of the update file in bytes. */
    public Long size;
    /** Date the version was published. */
    public String createdDate;
    /** Release notes: JSON list of {country, content}. */
    public String releaseNotes;
    /** Display name, "<name> V<version>". */
    public String name;
}
