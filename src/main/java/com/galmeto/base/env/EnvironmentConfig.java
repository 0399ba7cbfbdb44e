/*
 * Where the app's servers are. HOST_URL is a setting: the system property "host.url" when given,
 * else this machine; tests and the start point it at the stub server before the first request.
 */
package com.galmeto.base.env;

public class EnvironmentConfig {
    public static String HOST_URL = System.getProperty("host.url", "http://localhost:8080");

    /** The IM group every signed-in user joins. */
    public static String IMSDK_BIGGROUDID = "signal_all";
    /** Customer-service keys; empty here, so the service starts without them. */
    public static String ZHICHI_APP_KEY = "";
    public static String ZHICHI_GROUP_ID = "";
    /** Live SDK licence; none is held here. */
    public static String TX_LICENCE = "";
    public static String TX_KEY = "";
    public static boolean isUseGiftShell = false;
    public static boolean IS_BEAUTY_INIT = false;
    /** Whether the privacy terms must be shown, and the version of them the server holds. */
    public static boolean privacyDialogShow = false;
    public static String privacysc_update_time = "0";

    /** Ends the session: forgets the saved account and tells the listeners; code says why. */
    public static void onLogout(int code) {
        com.galmeto.base.helper.UserInfoManager.saveLoginModel(null);
        com.galmeto.base.helper.UserStatusMonitor.notifyLoginOut();
    }
    /** The web pages' host, the static files' host and the game pages' host: on the API's host here. */
    public static String HOST_WEB_URL = HOST_URL;
    public static String STATIC = HOST_URL + "/static";
    public static String G_URL = HOST_URL + "/game";

    /** The golden-autumn card settings from the user config, once loaded. */
    public static Object sGoldenAutumnBean;
}
