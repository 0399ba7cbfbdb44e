/*
 * Spaces a two-column grid using the parity of each item's layout position. Both outer edges and
 * every bottom get 10dp, and each inner side gets 5dp, so the gap between columns totals 10dp.
 */
package com.calrovel.module_signal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quararen.ut.ViewUtil

class ReItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        //值获取当前ItemView的位置，位于第几行第几列
        val position = (view.getLayoutParams() as RecyclerView.LayoutParams).getViewLayoutPosition() % 2
        val margin = ViewUtil.dp2px(10f);
        if (position == 0) {
            outRect.set(margin, 0, margin / 2, margin);
        } else {
            outRect.set(margin / 2, 0, margin, margin);
        }
    }
}
