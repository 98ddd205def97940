/*
 * Builds a keypad popup that edits the number shown in a text view and reports the confirmed
 * value. The constructor saves the text view's current text, lays out the keypad between two arrow
 * rows, and fixes the popup size from one measurement. Every key goes to onKey, which keeps the
 * typed digits in a buffer capped at the maximum and mirrors them into the text view. The OK key
 * goes to confirm, which sets the confirmed flag before dismissing. The dismiss listener reads
 * that flag to decide whether to restore the saved text.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.util.DensityUtil;

/**
 * Numeric keypad in a popup beside a number text view, for entering a count from 0 to a maximum.
 * Typed digits replace the number shown in the text view as they are entered; a value above the
 * maximum becomes the maximum. The OK key reports the value to the callback and closes the popup.
 * Closing it any other way (touch outside, back key) restores the number shown before, and reports
 * nothing.
 *
 * A small arrow points at the text view: from the popup's bottom edge by default, from its top
 * edge once setShowBelow(true) says the popup is placed below the text view. Its size is fixed, so
 * callers can read getPopupWidth()/getPopupHeight() before showing it to choose where it goes.
 */
public class NumberInputPopup extends PopupWindow {

    private static final int KEY_WIDTH_DP = 56;
    private static final int KEY_HEIGHT_DP = 44;
    private static final int KEY_MARGIN_DP = 2;
    private static final int ARROW_HEIGHT_DP = 8;
    private static final String BACKSPACE = "\u2190";

    private final Context context;
    private final TextView target;
    private final int max;
    /**
     * Text of the target when the popup was made. It is restored when the popup closes without OK,
     * or on OK with nothing typed.
     */
    private final CharSequence originalText;
    /** Digits typed so far; empty until the first key. */
    private final StringBuilder typed = new StringBuilder();
    /**
     * Set by confirm before it dismisses; the dismiss listener restores the old text only while
     * this is false.
     */
    private boolean confirmed;

    private final ArrowView topArrow;
    private final ArrowView bottomArrow;
    private NumberCallback callback;

    /**
     * @param target the text view showing the number; it receives the typed value
     * @param max    the largest value that can be entered
     */
    public NumberInputPopup(Context context, TextView target, int max) {
        super(context);
        this.context = context;
        this.target = target;
        this.max = max;
        this.originalText = target.getText();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int arrowHeight = dp(ARROW_HEIGHT_DP);
        topArrow = new ArrowView(context, true);
        bottomArrow = new ArrowView(context, false);
        root.addView(topArrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arrowHeight));
        root.addView(buildKeypad(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bottomArrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arrowHeight));
        // Both arrow rows keep their space, so the size does not depend on the side.
        topArrow.setVisibility(View.INVISIBLE);

        setContentView(root);
        // Measured with no size limit to get the keypad's natural size, which becomes the fixed
        // size that getPopupWidth and getPopupHeight report.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setWidth(root.getMeasuredWidth());
        setHeight(root.getMeasuredHeight());

        // Focusable, so the popup receives the back key and closes on it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for touches outside to close the popup on older systems.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!confirmed) {
                    NumberInputPopup.this.target.setText(originalText);
                }
            }
        });
    }

    private View buildKeypad() {
        LinearLayout keypad = new LinearLayout(context);
        keypad.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(4);
        keypad.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        background.setStroke(1, Color.rgb(0xDD, 0xDD, 0xDD));
        keypad.setBackground(background);

        // Four rows of three keys; null marks the OK key in the bottom right corner.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {BACKSPACE, "0", null}};
        for (String[] row : rows) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (String key : row) {
                rowLayout.addView(createKey(key));
            }
            keypad.addView(rowLayout);
        }
        return keypad;
    }

    /**
     * @param key a digit, BACKSPACE, or null for the OK key
     */
    private TextView createKey(final String key) {
        TextView keyView = new TextView(context);
        keyView.setGravity(Gravity.CENTER);
        // 16 sp for the OK label, 20 sp for digits and backspace.
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key == null ? 16 : 20);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        if (key == null) {
            keyView.setText(android.R.string.ok);
            keyView.setTextColor(Color.WHITE);
            background.setColor(ContextCompat.getColor(context, R.color.title_color));
        } else {
            keyView.setText(key);
            keyView.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
            background.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
        }
        keyView.setBackground(background);
        keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(key);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(KEY_WIDTH_DP), dp(KEY_HEIGHT_DP));
        int margin = dp(KEY_MARGIN_DP);
        params.setMargins(margin, margin, margin, margin);
        keyView.setLayoutParams(params);
        return keyView;
    }

    private void onKey(String key) {
        if (key == null) {
            confirm();
            return;
        }
        if (BACKSPACE.equals(key)) {
            if (typed.length() > 0) {
                typed.deleteCharAt(typed.length() - 1);
            }
        } else {
            // A leading zero is replaced by the next digit, so "0" then "5" gives "5".
            if (typed.length() == 1 && typed.charAt(0) == '0') {
                typed.setLength(0);
            }
            typed.append(key);
            // Parsed as long because the buffer holds at most the digits of max plus one more,
            // which fits. With max 50, typing 4 then 7 gives 47; a further 3 gives 473, which is
            // replaced by 50.
            if (Long.parseLong(typed.toString()) > max) {
                typed.setLength(0);
                typed.append(max);
            }
        }
        // An empty buffer, as after backspacing every digit, shows 0 in the text view.
        target.setText(typed.length() == 0 ? "0" : typed.toString());
    }

    private void confirm() {
        // Must come before dismiss, whose listener runs during it and would otherwise restore the
        // old text.
        confirmed = true;
        dismiss();
        // Nothing typed: the number is unchanged, so there is nothing to report.
        if (typed.length() == 0) {
            target.setText(originalText);
            return;
        }
        // The buffer holds only digits and never exceeds max, so the value is a whole number
        // within range.
        float value = Float.parseFloat(typed.toString());
        target.setText(typed.toString());
        if (callback != null) {
            callback.onNumberInput(value);
        }
    }

    /**
     * Points the arrow at the anchor's middle before showing the popup at the given offset.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Tip position in popup coordinates, since the popup's left edge sits xoff from the
        // anchor's. For a 200 px wide anchor and xoff 40 the tip is at 60.
        int tipX = anchor.getWidth() / 2 - xoff;
        topArrow.setTipX(tipX);
        bottomArrow.setTipX(tipX);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public int getPopupWidth() {
        return getWidth();
    }

    public int getPopupHeight() {
        return getHeight();
    }

    /**
     * Tells the popup it is shown below its text view, so the arrow is drawn on its top edge.
     */
    public void setShowBelow(boolean below) {
        // Only visibility changes; both rows keep their height, so the size measured in the
        // constructor stays valid.
        topArrow.setVisibility(below ? View.VISIBLE : View.INVISIBLE);
        bottomArrow.setVisibility(below ? View.INVISIBLE : View.VISIBLE);
    }

    public void setCallback(NumberCallback callback) {
        this.callback = callback;
    }

    private int dp(float value) {
        return DensityUtil.dp2px(context, value);
    }

    /**
     * Triangle pointing up (top arrow) or down (bottom arrow), its tip at tipX.
     */
    private static class ArrowView extends View {
        private final boolean pointsUp;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        /**
         * -1 until setTipX is called; onDraw centres the tip while it is negative.
         */
        private int tipX = -1;

        ArrowView(Context context, boolean pointsUp) {
            super(context);
            this.pointsUp = pointsUp;
            // White fill, the same as the keypad's background.
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
        }

        void setTipX(int tipX) {
            this.tipX = tipX;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            // The triangle is height tall and two half widths wide at its base. With a 16 px row
            // on a 200 px wide popup, the clamp below keeps the tip between 32 and 168 px.
            int half = height;
            // Kept clear of the keypad's rounded corners; centred until a position is known.
            int x = tipX < 0 ? getWidth() / 2 : Math.max(half * 2, Math.min(getWidth() - half * 2, tipX));
            path.reset();
            if (pointsUp) {
                path.moveTo(x, 0);
                path.lineTo(x - half, height);
                path.lineTo(x + half, height);
            } else {
                path.moveTo(x, height);
                path.lineTo(x - half, 0);
                path.lineTo(x + half, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public interface NumberCallback {
        /**
         * @param number the confirmed value, a whole number from 0 to the maximum
         */
        void onNumberInput(float number);
    }
}
