/*
 * Where the app's servers are. HOST_URL is a setting: the system property "host.url" when given,
 * else this machine; tests and the start point it at the stub server before the first request.
 */
package com.galmeto.base.env;

public class EnvironmentConfig {
    public static String HOST_URL = System.getProperty("host.url", "http://localhost:8080");
}
