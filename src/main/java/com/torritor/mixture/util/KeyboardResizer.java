/*
 * Registers a global-layout listener on the content's first child. On each layout pass the
 * listener compares the window's visible bottom with the root view height and sets the child's
 * layout height from that. The height the child had when attach ran is captured once and restored
 * whenever the keyboard is judged closed.
 */
package com.torritor.mixture.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Makes adjustResize work under a transparent status bar. With the layout drawn behind the status
 * bar the window is not resized when the soft keyboard opens, so the content's first child is
 * resized to the part of the window the keyboard leaves visible, and given back its own height
 * when the keyboard closes.
 */
public class KeyboardResizer {

    /**
     * @param contentView the activity's content frame, findViewById(android.R.id.content); a view
     *                    without a child is left alone
     */
    public static void attach(View contentView) {
        if (!(contentView instanceof ViewGroup) || ((ViewGroup) contentView).getChildCount() == 0) {
            return;
        }
        final View child = ((ViewGroup) contentView).getChildAt(0);
        final ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            return;
        }
        // This may be a constant such as MATCH_PARENT rather than a pixel value; it is written
        // back as it was.
        final int originalHeight = params.height;
        // Each call adds a listener that is never removed, so calling attach twice on the same
        // content registers two listeners.
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starting at -1, a value no real frame bottom has, makes the first layout pass always
            // apply a height.
            private int previousVisibleBottom = -1;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                child.getWindowVisibleDisplayFrame(frame);
                // The content starts at the top of the screen (behind the status bar), so the
                // usable height is the bottom of the visible frame.
                int visibleBottom = frame.bottom;
                // requestLayout below triggers another global layout with the same frame, and this
                // early return stops that pass from changing the height again.
                if (visibleBottom == previousVisibleBottom) {
                    return;
                }
                previousVisibleBottom = visibleBottom;
                int fullHeight = child.getRootView().getHeight();
                int covered = fullHeight - visibleBottom;
                // More than a quarter of the screen covered means the keyboard is up; less is
                // only the navigation bar.
                if (covered > fullHeight / 4) {
                    // Example: a root height of 2000 px with the keyboard's top at 1200 px covers
                    // 800 px, which is more than 500 px, so the child becomes 1200 px tall. A 120
                    // px navigation bar covers too little and restores the original height.
                    params.height = visibleBottom;
                } else {
                    params.height = originalHeight;
                }
                child.requestLayout();
            }
        });
    }
}
