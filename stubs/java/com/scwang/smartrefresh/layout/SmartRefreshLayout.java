// Stand-in for SmartRefreshLayout (not served by a registry): wraps one scrolling child; a pull
// down at its top refreshes, a pull up at its end loads more, each only while no refresh or load is
// under way (until its finish call's delay has passed). The indicator is a plain spinner.
// Written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final ProgressBar indicator;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean busy;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public boolean autoRefresh() {
        if (busy) {
            return false;
        }
        busy = true;
        indicator.setVisibility(VISIBLE);
        listener.onRefresh(this);
        return true;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            busy = false;
            indicator.setVisibility(GONE);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishRefresh(delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        return true;
    }

    /** Follows one gesture; true once it has become a pull that the child cannot scroll with. */
    private boolean pull(MotionEvent event) {
        float dy = event.getY() - downY;
        View child = getChildAt(0);
        boolean down = dy > touchSlop && !child.canScrollVertically(-1);
        boolean up = dy < -touchSlop && enableLoadMore && !child.canScrollVertically(1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_UP:
                if (down) {
                    autoRefresh();
                } else if (up && !busy) {
                    busy = true;
                    indicator.setVisibility(VISIBLE);
                    listener.onLoadMore(this);
                }
                return false;
            default:
                return down || up;
        }
    }
}
