/*
 * Where the app's servers are. HOST_URL (API), HOST_WEB_URL (web pages), STATIC (pictures) and
 * G_URL (games) are settings: the system properties "host.url", "host.web.url", "host.static.url"
 * and "host.g.url" when given, else this machine; tests and the start point HOST_URL at the stub
 * server before the first request. onLogout forgets the signed-in account and tells the screens
 * listening (UserStatusMonitor).
 */
package com.galmeto.base.env;

import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.helper.UserStatusMonitor;
import com.quararen.logger.LogUtil;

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
    public static String HOST_WEB_URL = System.getProperty("host.web.url", "http://localhost:8080/web");
    public static String STATIC = System.getProperty("host.static.url", "http://localhost:8080/static");
    public static String G_URL = System.getProperty("host.g.url", "http://localhost:8080/g");
    /** Where crash reports go: a setting ("crash.report.url"), this machine unless given. */
    public static String CRASH_REPORT_URL = System.getProperty("crash.report.url", "http://localhost:8080/crash");

    /** The golden-autumn card settings from the user config, once loaded. */
    public static Object sGoldenAutumnBean;

    /** The safety entries of the live room the user is in; null outside a room. */
    public static java.util.List<com.galmeto.base.bean.RoomUserInfoBean.SafetyListBean> SAFETY_LIST;

    /** type: why the account is left (1 by the user or on a fault, 2 from a link). */
    public static void onLogout(int type) {
        LogUtil.log("logout, type " + type);
        UserInfoManager.saveLoginModel(null);
        UserInfoManager.saveUserInfo(null);
        UserStatusMonitor.notifyLoginOut();
    }
}
