package com.syvilio.tabscan.model.remote;

import java.io.InputStream;
import java.util.Properties;

/**
 * Base URLs of the cloud server. IS_TEST selects the test server (settings: SP "Server" 0) or the live one.
 * The hosts come from the system properties "tabscan.server" / "tabscan.server.test" when set, else from the
 * class path file tabscan_server.properties (keys "live" and "test").
 */
public class ApiConfig {

    public static boolean IS_TEST = false;

    private static Properties config;

    public static String getHost() {
        return IS_TEST ? host("tabscan.server.test", "test") : host("tabscan.server", "live");
    }

    /**
     * The host for the code (sms/email) requests; there is one live host, so it is the current one.
     */
    public static String getBestHost() {
        return getHost();
    }

    private static String host(String property, String key) {
        String url = System.getProperty(property);
        if (url == null || url.length() == 0) {
            url = System.getProperty("tabscan.server");
        }
        if (url == null || url.length() == 0) {
            url = loadConfig().getProperty(key, "");
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    private static synchronized Properties loadConfig() {
        if (config == null) {
            Properties p = new Properties();
            InputStream in = ApiConfig.class.getClassLoader().getResourceAsStream("tabscan_server.properties");
            if (in != null) {
                try {
                    p.load(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            config = p;
        }
        return config;
    }
}
