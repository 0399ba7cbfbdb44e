/*
 * A callback with one value.
 */
package com.quararen.ut.callback;

public interface Callback<T> {
    void onCall(T any);
}
