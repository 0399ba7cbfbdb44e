// Stand-in replacement for the banner library (com.ibanner), written from the project's callers:
// a view that holds the banner items it was last given by update.
package com.ibanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final List<Object> data = new ArrayList<>();

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the items shown. */
    public void update(List<?> items) {
        data.clear();
        data.addAll(items);
        requestLayout();
    }
}
