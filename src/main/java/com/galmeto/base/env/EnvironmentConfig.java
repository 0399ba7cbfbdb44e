/*
 * Where the app's servers are. HOST_URL is a setting: the system property "host.url" when given,
 * else this machine; tests and the start point it at the stub server before the first request.
 */
package com.galmeto.base.env;

public class EnvironmentConfig {
    public static String HOST_URL = System.getProperty("host.url", "http://localhost:8080");

    /** Where the app's web pages, static files and game pages are: the same host. */
    public static String HOST_WEB_URL = HOST_URL;
    public static String STATIC = HOST_URL;
    public static String G_URL = HOST_URL;
}
