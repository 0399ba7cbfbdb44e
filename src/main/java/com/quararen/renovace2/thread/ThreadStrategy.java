/*
 * Where a service call's result is delivered: on the main thread or on the thread that ran it.
 */
package com.quararen.renovace2.thread;

public enum ThreadStrategy {
    MAIN,
    IO
}
