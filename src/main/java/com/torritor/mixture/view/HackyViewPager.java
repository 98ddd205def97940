/*
 * Wraps the pager's touch interception so that an IllegalArgumentException thrown inside it
 * becomes a plain false, leaving the gesture with the child page.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for pages holding zoomable photo views. Pinch zooming inside a page can leave the
 * pager with a pointer index it no longer knows, and the touch handling then throws
 * IllegalArgumentException ("pointerIndex out of range"). That exception is swallowed here and the
 * event is treated as not intercepted.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the page, so the pager does not take over a
            // pinch in progress.
            return false;
        }
    }
}
