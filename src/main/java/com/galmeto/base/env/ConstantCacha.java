/*
 * Flags kept in memory for the running process.
 */
package com.galmeto.base.env;

public class ConstantCacha {
    /** Whether this account may open a live room; the home tab shows only then. */
    public static boolean isShowOpenLive = false;
    /** New-user progress: claim phase, watch-time countdown (-1 none), talent-show tap, first room entry. */
    public static int newPersonClaimPhase = 0;
    public static int watchLiveCountTime = -1;
    public static boolean watchLiveTouchXuanXiu = false;
    public static int newPersonIsFirstInRoom = 1;
    /** Whether this account is a Maotai account, and whether it has bought. */
    public static boolean isMaotaiTune = false;
    public static boolean isBuy = false;
}
