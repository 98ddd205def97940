/*
 * Lets the normal ImageView measurement choose the width, then replaces the height with the width
 * times HEIGHT_RATIO, so any height limit from the parent is not applied.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height follows its width at a fixed ratio, so grid cells stay square whatever
 * the picture's own size.
 */
public class WHImageView extends AppCompatImageView {

    /** Height divided by width. */
    private static final float HEIGHT_RATIO = 1f;

    public WHImageView(Context context) {
        super(context);
    }

    public WHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WHImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass call must come first, because it sets the measured width. For example, a
        // cell 360 px wide becomes 360 px tall.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The width as measured by the parent decides; the height spec is ignored.
        setMeasuredDimension(width, Math.round(width * HEIGHT_RATIO));
    }
}
