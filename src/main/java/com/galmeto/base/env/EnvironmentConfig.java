/*
 * Where the app's servers are. HOST_URL is a setting: the system property "host.url" when given,
 * else this machine; tests and the start point it at the stub server before the first request.
 */
package com.galmeto.base.env;

public class EnvironmentConfig {
    public static String HOST_URL = System.getProperty("host.url", "http://localhost:8080");

    /** The web pages' host, the static files' host and the game pages' host: on the API's host here. */
    public static String HOST_WEB_URL = HOST_URL;
    public static String STATIC = HOST_URL + "/static";
    public static String G_URL = HOST_URL + "/game";

    /** The golden-autumn card settings from the user config, once loaded. */
    public static Object sGoldenAutumnBean;

    /** The safety entries of the live room the user is in; null outside a room. */
    public static java.util.List<com.galmeto.base.bean.RoomUserInfoBean.SafetyListBean> SAFETY_LIST;
}
