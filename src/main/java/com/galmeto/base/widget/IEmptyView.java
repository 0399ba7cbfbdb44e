/*
 * A view shown in place of a list that has nothing to show.
 */
package com.galmeto.base.widget;

public interface IEmptyView {
    void setEmptyIcon(int resId);

    void setEmptyTips(String tips);

    void setVisibility(int visibility);
}
