// Plain stand-in for the anti-addiction SDK's view (com.hapi.addiction): the SDK's service can't be
// had here, so the view follows the host's lifecycle and keeps the user id it is given, showing
// nothing.
package com.hapi.addiction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;

public class PreventAddictionView extends View implements LifecycleObserver {
    private String uid;

    public PreventAddictionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
