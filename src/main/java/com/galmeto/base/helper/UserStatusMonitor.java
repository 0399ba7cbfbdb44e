/*
 * Keeps the listeners that want to hear of login, account switch and logout: register(l, true)
 * adds one, register(l, false) removes it.
 */
package com.galmeto.base.helper;

import com.galmeto.base.bean.LoginModel;

import java.util.ArrayList;
import java.util.List;

public class UserStatusMonitor {
    private static final List<UserStatusListener> LISTENERS = new ArrayList<>();

    public interface UserStatusListener {
        void onLogin(LoginModel loginModel);

        void onSwitch(LoginModel loginData);

        void onLoginOut();
    }

    public static void register(UserStatusListener listener, boolean register) {
        LISTENERS.remove(listener);
        if (register) {
            LISTENERS.add(listener);
        }
    }
}
