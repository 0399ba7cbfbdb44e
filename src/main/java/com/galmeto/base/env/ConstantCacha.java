/*
 * Flags kept in memory for the running process.
 */
package com.galmeto.base.env;

public class ConstantCacha {
    /** Whether this account may open a live room; the home tab shows only then. */
    public static boolean isShowOpenLive = false;

    /** Whether the user has recharged, as the server last said. */
    public static boolean isReCharge = false;

    /** The reasons a chat or moment can be reported for. */
    public static java.util.ArrayList<String> chatRepost =
            new java.util.ArrayList<>(java.util.Arrays.asList("色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "其他"));
}
