/*
 * Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.SmartRefreshLayout),
 * which is not on Maven Central: a vertical layout around its content with a ClassicsHeader on
 * top. Pulling down at the top of the content refreshes; pulling up at its end (or, with auto
 * load-more, scrolling to its end) loads more; the callers finish both.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private ClassicsHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int pullDistance;
    private float touchY;
    private boolean dragging;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // auto load-more: the content was scrolled to its end
            if (enableAutoLoadmore && canContentScroll(-1) && !canContentScroll(1)) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeader();
    }

    /** The header the layout holds: the ClassicsHeader of its layout file, else one of its own. */
    private ClassicsHeader ensureHeader() {
        if (header == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ClassicsHeader) {
                    header = (ClassicsHeader) getChildAt(i);
                }
            }
            if (header == null) {
                header = new ClassicsHeader(getContext());
                addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            header.setVisibility(refreshing ? VISIBLE : GONE);
        }
        return header;
    }

    /** The first child that is not the header: the list being refreshed. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ClassicsHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View content = getContent();
        return content != null && content.canScrollVertically(direction);
    }

    public ClassicsHeader getRefreshHeader() {
        return ensureHeader();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
    }

    @Override
    public void autoRefresh() {
        autoRefresh(0);
    }

    @Override
    public void autoRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, delayed);
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    // The header is hidden at once, with no "refresh finished" state and no
                    // animation back, unlike SmartRefreshLayout.
                    ensureHeader().setLastUpdateTime(new Date());
                    header.setVisibility(GONE);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0);
    }

    @Override
    public void finishLoadmore(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private void startRefresh() {
        if (refreshListener == null || refreshing || loading) {
            return;
        }
        refreshing = true;
        ensureHeader().setTitle("正在刷新...");
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (loadmoreListener == null || !enableLoadmore || refreshing || loading) {
            return;
        }
        // No footer is shown while loading more, unlike SmartRefreshLayout, which shows its
        // load-more footer until finishLoadmore.
        loading = true;
        loadmoreListener.onLoadmore(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - touchY;
                if (!refreshing && !loading
                        && ((dy > touchSlop && !canContentScroll(-1))
                        || (dy < -touchSlop && enableLoadmore && !canContentScroll(1)))) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - touchY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > touchSlop && !refreshing && !loading && !canContentScroll(-1)) {
                    // Only the header's title and visibility change while pulling.
                    // SmartRefreshLayout instead moves the header and content with the finger, and
                    // drags the content up to reveal a footer when pulling up.
                    ensureHeader().setTitle(dy >= pullDistance ? "释放立即刷新" : "下拉可以刷新");
                    header.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (dy >= pullDistance && !canContentScroll(-1)) {
                    startRefresh();
                } else if (dy <= -pullDistance && !canContentScroll(1)) {
                    startLoadmore();
                }
                ensureHeader().setVisibility(refreshing ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                ensureHeader().setVisibility(refreshing ? VISIBLE : GONE);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
