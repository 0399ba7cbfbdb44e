/*
 * Flags kept in memory for the running process.
 */
package com.galmeto.base.env;

import java.util.ArrayList;
import java.util.Arrays;

public class ConstantCacha {
    /** Whether this account may open a live room; the home tab shows only then. */
    public static boolean isShowOpenLive = false;
    /** The first-charge offer is on (server switch), and whether this user has recharged. */
    public static boolean isXBCharge = false;
    public static boolean isReCharge = false;
    /** Review builds list the review anchors (the rw endpoints) instead of the live ones. */
    public static boolean IS_REVIEW_ANCHOR = false;
    /** The hot-list gold-anchor position (1 or 2) being unlocked, -1 for none. */
    public static int lockPosition = -1;
    /** The viewer room was reached from the first-charge offer. */
    public static boolean inFromFirstCharge = false;
    /** Room covers show the host's name. */
    public static boolean smallControlCover = true;
    /** New-user progress: claim phase, watch-time countdown (-1 none), talent-show tap, first room entry. */
    public static int newPersonClaimPhase = 0;
    public static int watchLiveCountTime = -1;
    public static boolean watchLiveTouchXuanXiu = false;
    public static int newPersonIsFirstInRoom = 1;
    /** Whether this account is a Maotai account, and whether it has bought. */
    public static boolean isMaotaiTune = false;
    public static boolean isBuy = false;

    /** Whether content past the first page is held back until the first recharge. */
    public static boolean isXBOtherCharge = false;

    /** The reasons offered when reporting a chat or a moment. */
    public static ArrayList<String> chatRepost = new ArrayList<>(Arrays.asList("色情低俗", "广告骚扰", "辱骂攻击", "诈骗", "其他"));
}
