/*
 * Flags kept in memory for the running process.
 */
package com.galmeto.base.env;

public class ConstantCacha {
    /** Whether this account may open a live room; the home tab shows only then. */
    public static boolean isShowOpenLive = false;
}
