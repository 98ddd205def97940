/*
 * Passes each scroll position change to one optional listener, after ScrollView has applied it.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every change of its scroll position, so a screen can fade its title bar
 * in as the content moves up.
 */
public class DiscolorScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public DiscolorScrollView(Context context) {
        super(context);
    }

    public DiscolorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscolorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is called with the new scroll offsets after each scroll, including scrollTo
     * calls made in code. Null removes it.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        // There is only one listener slot, so setting a listener replaces the previous one.
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new offsets are passed on. A listener that needs the scroll direction has
            // to keep the previous value itself.
            onScrollListener.onScroll(l, t);
        }
    }

    /**
     * Calls arrive on the UI thread from onScrollChanged, which can fire many times while a fling
     * runs.
     */
    public interface OnScrollListener {
        /**
         * @param scrollX the new horizontal scroll offset in px
         * @param scrollY the new vertical scroll offset in px
         */
        void onScroll(int scrollX, int scrollY);
    }
}
