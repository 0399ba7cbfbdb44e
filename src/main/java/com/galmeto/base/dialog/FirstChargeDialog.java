/*
 * The first-charge prompt shown where content is held back until the user's first recharge. Its
 * button hands over to the screen's callback (which takes the user into a live room) and closes;
 * the close button only closes.
 */
package com.galmeto.base.dialog;

import com.galmeto.base.R;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FirstChargeDialog extends BaseDialogFragment {
    private Function0<Unit> callback;

    public FirstChargeDialog() {
        applyGravityStyle(GravityEnum.Center);
    }

    public Function0<Unit> getCallback() {
        return callback;
    }

    public void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_first_charge;
    }

    @Override
    public void init() {
        requireView().findViewById(R.id.tvFirstChargeGo).setOnClickListener(v -> {
            if (callback != null) callback.invoke();
            dismiss();
        });
        requireView().findViewById(R.id.ivFirstChargeClose).setOnClickListener(v -> dismiss());
    }
}
