/*
 * Opens the customer-service chat. The customer-service SDK behind it can't be had here, so this
 * is a plain stand-in: init keeps the app key and group, and opening a chat records who asked
 * (user, device and platform text) as the chat the SDK would open.
 */
package com.galmeto.customerservicemodule;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.quararen.logger.LogUtil;

public class CustomerserviceManager {
    private static final CustomerserviceManager INSTANCE = new CustomerserviceManager();

    private String appKey;
    private String groupId;
    private String[] lastChat;

    public static CustomerserviceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, BroadcastReceiver receiver) {
        LogUtil.log("customer service receiver set");
    }

    public void init(Context context, String appKey, String groupId) {
        this.appKey = appKey;
        this.groupId = groupId;
    }

    public void openCustomerService(Context context, Integer uid, String nickname, String avatar, String phone,
                                    String title, String device, String platform) {
        lastChat = new String[]{String.valueOf(uid), nickname, avatar, phone, title, device, platform};
        LogUtil.log("customer service chat opened for " + uid + " (" + title + ")");
    }

    /** The chat last opened: uid, nickname, avatar, phone, title, device, platform; null before any. */
    public String[] getLastChat() {
        return lastChat;
    }
}
