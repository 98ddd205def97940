/*
 * Builds styled TextView tags from strings and arranges all children in rows. setMarks creates the
 * views and their margins. onMeasure and onLayout then go through the children in the same order
 * with the same wrap rule, so the rows that were measured are the rows that are laid out. Each
 * tag's click listener keeps its array index, and that index is what the listener receives.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.util.DensityUtil;

/**
 * Flow layout of tag labels: tags are placed left to right and wrap to a new row when the next one
 * does not fit. Tapping a tag reports its index in the array given to setMarks.
 */
public class WrapLayout extends ViewGroup {

    /** Inner padding every tag has before the extra padding given to setMarks, in dp. */
    private static final int BASE_PADDING_H = 10;
    /**
     * This is the vertical counterpart of the base padding, also in dp, added to the top and
     * bottom.
     */
    private static final int BASE_PADDING_V = 4;

    /**
     * The listener is read when a tag is clicked, not when it is created, so setting it after
     * setMarks still works.
     */
    private OnMarkClickListener markClickListener;

    public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the tags with one label per mark; null or an empty array leaves the layout empty.
     * The ints are, in this order: the text size in sp; the extra padding inside each tag (left,
     * top, right, bottom) in dp; and the margin around each tag (left, top, right, bottom) in dp.
     * Missing trailing values count as 0. For example (15, 0, 0, 0, 0, 0, 0, 8, 8) gives 15 sp
     * tags spaced 8 dp apart in both directions.
     */
    public void setMarks(String[] marks, Context context, int... sizes) {
        // Old tags are removed first, even when marks is null.
        removeAllViews();
        if (marks == null) {
            return;
        }
        // A text size of 0, or a missing one, keeps the TextView's default size.
        int textSize = valueAt(sizes, 0);
        // For example, sizes (15, 2) gives a left padding of 12 dp, converted to px, and the base
        // padding on the other sides.
        int paddingLeft = DensityUtil.dp2px(context, BASE_PADDING_H + valueAt(sizes, 1));
        int paddingTop = DensityUtil.dp2px(context, BASE_PADDING_V + valueAt(sizes, 2));
        int paddingRight = DensityUtil.dp2px(context, BASE_PADDING_H + valueAt(sizes, 3));
        int paddingBottom = DensityUtil.dp2px(context, BASE_PADDING_V + valueAt(sizes, 4));
        int textColor = ContextCompat.getColor(context, R.color.text_normal);

        for (int i = 0; i < marks.length; i++) {
            TextView tag = new TextView(context);
            tag.setText(marks[i]);
            tag.setSingleLine(true);
            // A tag wider than its space is cut off with an ellipsis instead of wrapping its text.
            tag.setEllipsize(TextUtils.TruncateAt.END);
            tag.setGravity(Gravity.CENTER);
            tag.setTextColor(textColor);
            if (textSize > 0) {
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            // Each tag gets its own light grey rounded background.
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.rgb(0xF0, 0xF0, 0xF0));
            background.setCornerRadius(DensityUtil.dp2px(context, 4));
            tag.setBackground(background);
            tag.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dp2px(context, valueAt(sizes, 5)),
                    DensityUtil.dp2px(context, valueAt(sizes, 6)),
                    DensityUtil.dp2px(context, valueAt(sizes, 7)),
                    DensityUtil.dp2px(context, valueAt(sizes, 8)));

            // The loop index is copied into a final variable so the anonymous listener can capture
            // the tag's own position.
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markClickListener != null) {
                        markClickListener.onMarkClick(position);
                    }
                }
            });
            addView(tag, params);
        }
    }

    private static int valueAt(int[] values, int index) {
        // This handles a null varargs array and a short one by returning 0.
        return values != null && index < values.length ? values[index] : 0;
    }

    public void setMarkClickListener(OnMarkClickListener listener) {
        this.markClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Without a width limit everything goes on one row.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children get the full parent specs, and measureChildWithMargins subtracts the
            // padding and margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // The rowWidth > 0 check means a tag wider than the limit still takes a row of its
            // own. For example, with a limit of 300 and three tags 120 px wide including margins,
            // the first two make 240, and the third would reach 360, so it starts a second row.
            if (rowWidth > 0 && rowWidth + childWidth > maxRowWidth) {
                usedWidth = Math.max(usedWidth, rowWidth);
                usedHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // The last row is added here because rows are only added inside the loop when a wrap
        // happens.
        usedWidth = Math.max(usedWidth, rowWidth);
        usedHeight += rowHeight;

        // resolveSize uses an EXACTLY size as given and caps the content size at an AT_MOST limit.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The limit is the right edge inside the padding, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Same wrapping rule as onMeasure: a tag starts a new row unless it is the row's first.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // The margins offset the tag inside its slot, while x and y advance by the full slot
            // size.
            int left = x + params.leftMargin;
            int top = y + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }

    /**
     * This and the next three overrides give every child MarginLayoutParams, which onMeasure and
     * onLayout cast to.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnMarkClickListener {
        /**
         * @param position index of the tapped tag in the array given to setMarks
         */
        void onMarkClick(int position);
    }
}
