/*
 * Replacement for the network-test library com.kding.woodpeckerlib (not served by any registry),
 * written from its caller: startTest(activity, host, uid, appId) tests the way to the API host (name
 * lookup, then an HTTP request, each timed) off the main thread and shows the report in a dialog.
 */
package com.kding.woodpeckerlib;

import android.app.Activity;
import android.app.AlertDialog;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

public class WoodpeckerManager {
    public static final WoodpeckerManager INSTANCE = new WoodpeckerManager();

    public void startTest(Activity activity, String host, String uid, String appId) {
        new Thread(() -> {
            String report = "用户 " + uid + "  应用 " + appId + "\n服务器 " + host + "\n" + test(host);
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity).setTitle("网络诊断").setMessage(report).setPositiveButton("确定", null).show();
                }
            });
        }).start();
    }

    private static String test(String host) {
        StringBuilder report = new StringBuilder();
        try {
            URL url = new URL(host);
            long start = System.currentTimeMillis();
            InetAddress address = InetAddress.getByName(url.getHost());
            report.append("域名解析 ").append(address.getHostAddress()).append("  ").append(System.currentTimeMillis() - start).append("ms\n");
            start = System.currentTimeMillis();
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            report.append("连接 HTTP ").append(code).append("  ").append(System.currentTimeMillis() - start).append("ms");
        } catch (Exception e) {
            report.append("失败: ").append(e);
        }
        return report.toString();
    }
}
