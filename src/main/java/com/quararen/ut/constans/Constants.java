/*
 * App-wide switches: isDebug is the debug switch (debug logs, routing debug, debug files).
 */
package com.quararen.ut.constans;

public class Constants {
    public static boolean isDebug = false;
}
