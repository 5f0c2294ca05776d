// Stand-in for the maker's HTTP library (com.selmero.http_libs), which can't be had here: the OTA agent's HTTPS
// settings (retries, truststore, host check). No maker server is reachable, so the settings are only kept.
package com.selmero.http_libs;

import android.content.Context;

import javax.net.ssl.HostnameVerifier;

public class HttpConfig {
    /** The settings in force (set by apply()). */
    public static HttpConfig current;

    public final Context context;
    public int retryCount;
    public int retryDelay;
    public String truststorePassword;
    public String truststorePath;
    public HostnameVerifier hostnameVerifier;

    private HttpConfig(Context context) {
        this.context = context;
    }

    public static HttpConfig with(Context context) {
        return new HttpConfig(context);
    }

    public HttpConfig ssl(String password, String bksPath, HostnameVerifier verifier) {
        truststorePassword = password;
        truststorePath = bksPath;
        hostnameVerifier = verifier;
        return this;
    }

    public void apply() {
        current = this;
    }
}
