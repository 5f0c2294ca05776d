// Stand-in for the maker's OTA library (com.selmero.iot_libs), which can't be had here: the host check for the OTA
// server's HTTPS connections (the platform's default check).
package com.selmero.iot_libs.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class OtaHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
