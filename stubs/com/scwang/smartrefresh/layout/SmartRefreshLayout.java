// Stand-in replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no
// registry serves, written from the project's callers: a layout around one scrolling content view.
// Pulling the content down past its top asks the refresh listener for fresh data; pulling it up
// past its end asks the load-more listener for more, until finishRefresh/finishLoadMore end the
// gesture's work or setNoMoreData says nothing follows.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout refreshLayout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout refreshLayout);
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMoreData;
    private final int touchSlop;
    private float downY;
    private int pulling; // 1 down (refresh), -1 up (load more), 0 none

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canRefresh() {
        return refreshListener != null && !refreshing && content() != null && !content().canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !loadingMore && !noMoreData && content() != null && !content().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && canRefresh()) pulling = 1;
            else if (dy < -touchSlop && canLoadMore()) pulling = -1;
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (pulling == 0 || content == null) return super.onTouchEvent(event);
        float dy = event.getY() - downY;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            content.setTranslationY(pulling > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean far = Math.abs(content.getTranslationY()) >= touchSlop * 2 && action == MotionEvent.ACTION_UP;
            content.setTranslationY(0);
            if (far && pulling > 0) {
                refreshing = true;
                refreshListener.onRefresh(this);
            } else if (far) {
                loadingMore = true;
                loadMoreListener.onLoadMore(this);
            }
            pulling = 0;
        }
        return true;
    }
}
