/*
 * Makes the app's toasts through the creator the application registers; a plain short toast
 * until one is registered.
 */
package com.quararen.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {
    private static ToastCreator creator;

    /** Registers the creator. */
    public static void setCreator(ToastCreator toastCreator) {
        creator = toastCreator;
    }

    static Toast create(Context context, String text) {
        ToastCreator current = creator;
        return current == null ? Toast.makeText(context, text, Toast.LENGTH_SHORT) : current.create(context, text);
    }

    public interface ToastCreator {
        Toast create(Context context, String text);
    }
}
