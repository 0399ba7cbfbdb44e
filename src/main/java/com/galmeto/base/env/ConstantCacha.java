/*
 * Flags kept in memory for the running process.
 */
package com.galmeto.base.env;

import java.util.ArrayList;
import java.util.Arrays;

public class ConstantCacha {
    /** Whether this account may open a live room; the home tab shows only then. */
    public static boolean isShowOpenLive = false;

    /** Whether content past the first page is held back until the first recharge. */
    public static boolean isXBOtherCharge = false;

    /** Whether the user has recharged; unpaid until the server says otherwise. */
    public static boolean isReCharge = false;

    /** The reasons offered when reporting a chat or a moment. */
    public static ArrayList<String> chatRepost = new ArrayList<>(Arrays.asList("色情低俗", "广告骚扰", "辱骂攻击", "诈骗", "其他"));
}
