/*
 * Collapses or expands a text view's content and tells a listener which of three outcomes applies.
 * setContent stores the text, flag and listener, then runs applyState at once if the view has a
 * width, or posts it to run later. setChanged reruns applyState with a new flag. applyState lays
 * out the whole text with countLines at the usable width and sets max lines and ellipsizing to
 * match. Both entry points first cancel a pending posted run, so each call gets one result.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * TextView that shows long text collapsed to a few lines, ending in "…", or in full. The owner
 * keeps the expanded flag (for example on the list item, so it survives rebinding) and passes it
 * in; the listener then reports whether the text overflows at all and which state is shown, so
 * the owner can show or hide its more/less toggle.
 */
public class ExpandTextView extends AppCompatTextView {

    /** Lines shown while collapsed. */
    private static final int COLLAPSED_LINES = 3;

    /**
     * Never null, because setContent maps null to an empty string, so countLines always has text
     * to lay out.
     */
    private CharSequence content = "";
    private boolean expanded;
    private ExpandListener expandListener;

    /**
     * One shared instance, so removeCallbacks can cancel the run posted by an earlier setContent.
     */
    private final Runnable applyStateTask = new Runnable() {
        @Override
        public void run() {
            applyState();
        }
    };

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text in the given state. Whether it overflows can only be known once the view has a
     * width, so for a view not laid out yet the state is applied, and the listener called, after
     * its first layout.
     */
    public void setContent(CharSequence text, boolean expanded, ExpandListener listener) {
        this.content = text == null ? "" : text;
        this.expanded = expanded;
        this.expandListener = listener;
        setText(content);
        // Drops a run still pending from an earlier call, so that old post cannot call the
        // listener a second time.
        removeCallbacks(applyStateTask);
        if (getWidth() > 0) {
            applyState();
        } else {
            post(applyStateTask);
        }
    }

    /**
     * Switches between the collapsed and the full text.
     */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        removeCallbacks(applyStateTask);
        applyState();
    }

    private void applyState() {
        // Usable width inside padding and compound drawables; for example a 300 px view with 16 px
        // on each side leaves 268 px for the text.
        int textWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (textWidth <= 0) {
            // Still not laid out (for example while hidden): show the text in full and wait for
            // the next setContent or setChanged.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            return;
        }
        // The count comes from a separate layout of the whole text, not from the view's own
        // layout, which setMaxLines caps; a text needing 5 lines counts as 5 even while it is
        // shown in 3.
        if (countLines(textWidth) <= COLLAPSED_LINES) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            if (expandListener != null) {
                expandListener.onNoOverflow();
            }
        } else if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            if (expandListener != null) {
                expandListener.onExpanded();
            }
        } else {
            // Three lines ending in an ellipsis; the owner is told, so it can offer its expand
            // toggle.
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
            if (expandListener != null) {
                expandListener.onCollapsed();
            }
        }
    }

    /**
     * Lines the whole text takes at the given width, with this view's paint and spacing.
     */
    @SuppressWarnings("deprecation")
    private int countLines(int textWidth) {
        // Built with the view's paint, spacing and font padding, so the count matches what the
        // view itself would show at this width.
        StaticLayout layout = new StaticLayout(content, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount();
    }

    public interface ExpandListener {
        /** The text fits in the collapsed height, so there is nothing to expand. */
        void onNoOverflow();

        /** The text overflows and is shown collapsed. */
        void onCollapsed();

        /** The text overflows and is shown in full. */
        void onExpanded();
    }
}
