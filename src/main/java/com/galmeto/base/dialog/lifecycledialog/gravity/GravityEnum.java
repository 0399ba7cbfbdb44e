/*
 * Where a dialog sits on the screen.
 */
package com.galmeto.base.dialog.lifecycledialog.gravity;

import android.view.Gravity;

/**
 * Maps each position to an android.view.Gravity constant; BaseDialogFragment.onStart applies
 * getGravity to the dialog window.
 */
public enum GravityEnum {
    Center(Gravity.CENTER),
    Bottom(Gravity.BOTTOM),
    Top(Gravity.TOP);

    private final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }
}
