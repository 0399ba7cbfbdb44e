/*
 * The signed-in account. A login saves it, and the profile once loaded, as JSON in the "user_info"
 * preferences; reads come from there, so they survive a restart. No saved account means uid 0;
 * getUserName is the account's nickname ("" when none).
 */
package com.galmeto.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.galmeto.base.bean.LoginModel;
import com.galmeto.base.bean.UserInfo;
import com.quararen.ut.AppCache;

public class UserInfoManager {
    private static final String PREFS = "user_info";
    private static final String KEY_LOGIN = "login_model";
    private static final String KEY_USER_INFO = "user_info";
    private static String cachedJson;
    private static UserInfo cachedUserInfo;

    private static SharedPreferences prefs() {
        return AppCache.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveLoginModel(LoginModel model) {
        prefs().edit().putString(KEY_LOGIN, model == null ? null : JSON.toJSONString(model)).apply();
    }

    public static LoginModel getLoginModel() {
        String json = prefs().getString(KEY_LOGIN, null);
        return json == null ? null : JSON.parseObject(json, LoginModel.class);
    }

    public static String getUserName() {
        LoginModel model = getLoginModel();
        return model == null ? "" : model.getNickname();
    }

    public static int getUserId() {
        LoginModel model = getLoginModel();
        return model == null ? 0 : model.getUid();
    }

    public static void saveUserInfo(UserInfo userInfo) {
        prefs().edit().putString(KEY_USER_INFO, userInfo == null ? null : JSON.toJSONString(userInfo)).apply();
    }

    /** The same instance while the saved profile is unchanged, so changes made to it hold. */
    public static UserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        if (json != null && !json.equals(cachedJson)) {
            cachedUserInfo = JSON.parseObject(json, UserInfo.class);
            cachedJson = json;
        }
        return json == null ? null : cachedUserInfo;
    }
}
