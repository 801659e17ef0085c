package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the pull-to-refresh layout: holds its listener and refreshing state. */
public class PullRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Starting a refresh calls the listener, as the pull gesture does. */
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && listener != null) listener.onRefresh();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
