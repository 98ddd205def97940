/*
 * Places the content at full width and the menu buttons beyond its right edge, then opens the menu
 * by scrolling this view's own content horizontally, with scrollX running from 0 to
 * getMenuWidth(). On DOWN, onInterceptTouchEvent decides whether a tap should only close the row;
 * on MOVE it decides whether a horizontal drag starts. onTouchEvent then follows the finger and,
 * on release, hands the settle to the Scroller, whose positions computeScroll applies frame by
 * frame. The gesture fields are shared by both touch methods and are reset on each DOWN and on
 * release.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * List row whose content can be dragged left to reveal buttons behind its end. The row is either
 * the single horizontal LinearLayout inside this layout, or this layout itself: the row's first
 * child is the content and takes the full width, every further child is a menu button placed to
 * the right of it. Dragging left scrolls the row by up to the buttons' total width; on release it
 * settles open when dragged past half of that width, or closed otherwise. A tap on the content of
 * an open row only closes it.
 *
 * A row nested inside another row's content (a sub-list) takes the drag itself when the touch
 * starts on it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * This is the length of every settle animation that smoothScrollTo starts.
     */
    private static final int SETTLE_DURATION_MS = 200;

    /**
     * This is the device-scaled distance in px a finger must move before a move counts as a drag.
     */
    private final int touchSlop;
    /**
     * The Scroller holds the settle animation, and computeScroll reads it on each frame.
     */
    private final Scroller scroller;
    /**
     * downX and downY mark where the gesture began in this view's coordinates; they are used for
     * the slop test and to find nested rows.
     */
    private float downX;
    private float downY;
    /**
     * This is the x already applied to the scroll, so each move scrolls only by the distance since
     * the previous event.
     */
    private float lastX;
    /**
     * This is true from startDrag until release, and while it is set, moves scroll the row.
     */
    private boolean dragging;
    /** Set when a touch on the open row's content should only close the row. */
    private boolean closeOnUp;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Closes the menu at once, without animation. Adapters call this when binding a recycled row
     * and after a menu button was used.
     */
    public void quickClose() {
        // A running settle is stopped first, otherwise computeScroll would keep moving the row
        // after it was closed.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        dragging = false;
        closeOnUp = false;
        // The flags above are cleared too, so a gesture cut off by rebinding leaves no state
        // behind.
        scrollTo(0, 0);
    }

    /**
     * Whether the row is a single horizontal LinearLayout child rather than this layout's own
     * children.
     */
    private boolean isWrappedRow() {
        // Any other shape (several children, one child that is not a LinearLayout, or a vertical
        // one) makes this layout itself the row.
        if (getChildCount() != 1 || !(getChildAt(0) instanceof LinearLayout)) {
            return false;
        }
        return ((LinearLayout) getChildAt(0)).getOrientation() == LinearLayout.HORIZONTAL;
    }

    /** Total width of the menu buttons, the furthest the row can be dragged. */
    private int getMenuWidth() {
        // In both shapes child 0 is the content, which is why the loop starts at 1.
        ViewGroup row = isWrappedRow() ? (ViewGroup) getChildAt(0) : this;
        int width = 0;
        for (int i = 1; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // GONE buttons add nothing, and margins count only when a child has
            // MarginLayoutParams. For example, buttons 160 px and 120 px wide, with an 8 px left
            // margin on the second, give 288.
            if (child.getVisibility() == GONE) {
                continue;
            }
            width += child.getMeasuredWidth();
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                width += params.leftMargin + params.rightMargin;
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            // The cast relies on the layout-params overrides below, which give every child
            // MarginLayoutParams.
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            // The content (or the wrapped row, whose first child is the content) spans the width.
            int contentWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, width - getPaddingLeft() - getPaddingRight() - params.leftMargin - params.rightMargin),
                    MeasureSpec.EXACTLY);
            int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + params.topMargin + params.bottomMargin, params.height);
            // For a wrapped row, the whole LinearLayout is measured here at the visible width.
            content.measure(contentWidthSpec, contentHeightSpec);
            contentHeight = content.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        // The height comes from the content alone, and the buttons are then stretched to it.
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);

        // Menu buttons keep their own width and fill the row's height. Those of a wrapped row are
        // measured by the row itself.
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        // A wrapped row has only child 0, so this loop measures nothing in that case.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            // MATCH_PARENT is treated as WRAP_CONTENT so that a button cannot claim the full row
            // width.
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    params.leftMargin + params.rightMargin, params.width == LayoutParams.MATCH_PARENT
                            ? LayoutParams.WRAP_CONTENT : params.width);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, innerHeight - params.topMargin - params.bottomMargin), MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed side by side from the left padding, so the buttons start right after
        // the content and stay off screen while scrollX is 0.
        int x = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int left = x + params.leftMargin;
            int childTop = top + params.topMargin;
            int childWidth = child.getMeasuredWidth();
            if (isWrappedRow()) {
                // The wrapped row was measured at the visible width; it is laid out wider by the
                // menu so its buttons sit inside its bounds instead of being clipped.
                childWidth += getMenuWidth();
            }
            child.layout(left, childTop, left + childWidth, childTop + child.getMeasuredHeight());
            // For example, with no padding, a 1080 px content and a 160 px button: the content
            // spans 0 to 1080 and the button 1080 to 1240, so the fully open scrollX is 160.
            x = left + childWidth + params.rightMargin;
        }
        // The menu may have shrunk (a button hidden), so keep the scroll within range.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Every gesture starts with cleared state, and an interrupted settle stops where it is
            // so the finger takes over from there.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                closeOnUp = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // On an open row, a touch on the visible part of the content closes the row and
                // does not reach the content.
                if (getScrollX() > 0 && downX < getWidth() - getScrollX()) {
                    closeOnUp = true;
                    // Intercepting on DOWN sends the rest of the gesture to onTouchEvent, where
                    // closeOnUp closes the row on release.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Adding scrollX converts the touch into content coordinates for the search. A
                // nested row with buttons under the touch keeps the drag, and a row without
                // buttons never drags.
                if (getMenuWidth() == 0 || hasSwipeChildAt(this, (int) downX + getScrollX(), (int) downY)) {
                    return false;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only moves past the slop that are more horizontal than vertical start a drag;
                // vertical ones stay with the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev.getX());
                    // Returning true takes the gesture away from the child, which receives a
                    // CANCEL event.
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; keep receiving it to allow a drag.
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                return true;
            case MotionEvent.ACTION_MOVE:
                // This is the same drag test as in interception, for touches that reached this
                // view directly. It is skipped while the row is only closing.
                if (!dragging && !closeOnUp && getMenuWidth() > 0) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startDrag(ev.getX());
                    }
                }
                if (dragging) {
                    // Moving the finger left raises scrollX and opens the menu, and the result is
                    // clamped to 0 through the menu width. For example, with scrollX 40, lastX 500
                    // and x 460, the target is 80.
                    int target = getScrollX() + Math.round(lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), target)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (closeOnUp) {
                    smoothScrollTo(0);
                } else if (dragging) {
                    // With a 160 px menu, a release at 81 opens fully, but a release at 80 closes,
                    // because 80 > 80 is false.
                    smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                }
                dragging = false;
                closeOnUp = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    // This lets the list intercept again from the next gesture on.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float x) {
        dragging = true;
        // Starting from the current x stops the distance already covered by the slop from making
        // the row jump.
        lastX = x;
        // The list around the row must not turn this drag into a scroll.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void smoothScrollTo(int targetX) {
        int startX = getScrollX();
        // The Scroller only computes positions; postInvalidateOnAnimation makes the next frame
        // redraw, which calls computeScroll.
        scroller.startScroll(startX, 0, targetX - startX, 0, SETTLE_DURATION_MS);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the next position and asks for another frame, until the Scroller
        // reports it is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Whether a swipe row that can open lies under the point (in this group's scrolled content
     * coordinates) inside the given group, not counting the group itself.
     */
    private static boolean hasSwipeChildAt(ViewGroup group, int x, int y) {
        Rect bounds = new Rect();
        // Children are scanned from last to first, so the topmost one drawn under the point is
        // checked first.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            bounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (!bounds.contains(x, y)) {
                continue;
            }
            // A nested row with no buttons does not count, so dragging over it still moves the
            // outer row.
            if (child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).getMenuWidth() > 0) {
                return true;
            }
            if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                // The point is shifted into the child's own coordinates, including that child's
                // scroll, before searching deeper.
                int childX = x - child.getLeft() + childGroup.getScrollX();
                int childY = y - child.getTop() + childGroup.getScrollY();
                if (hasSwipeChildAt(childGroup, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This and the next three overrides make every child carry MarginLayoutParams, which onMeasure
     * and onLayout cast to without checking.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
