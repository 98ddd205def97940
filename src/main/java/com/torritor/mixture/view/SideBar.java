/*
 * Draws 27 labels stacked in equal cells and maps a touch's y position back to one of those cells.
 * onTouchEvent turns the finger position into an index, stores it in selectedIndex, and notifies
 * the listener and overlay only when that index changes. onDraw reads the same selectedIndex to
 * colour the matching letter and shade the background. Lifting or cancelling resets the index to
 * -1, so the next touch reports again even on the same letter.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torritor.gioya.R;

/**
 * Vertical A-Z index bar, with "#" last for names outside A-Z. Touching or dragging along it
 * reports the letter under the finger once per change, highlights it, and shows it in the overlay
 * text view if one is set; the overlay is hidden again when the finger lifts.
 */
public class SideBar extends View {

    /**
     * The array order sets both the top-to-bottom drawing order and the index that onTouchEvent
     * computes, and its length is the cell count in both methods.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * One paint is shared by every letter, so onDraw changes only its colour and leaves the size
     * and alignment that init set.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both colours are read from resources once, in init.
     */
    private int normalColor;
    private int selectedColor;
    /** Index into LETTERS of the touched letter, or -1 when not touched. */
    private int selectedIndex = -1;
    private TextView overlayView;
    private OnLetterChangedListener letterChangedListener;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the colours and the 12 sp bold centred text apply
     * however the view is created.
     */
    private void init() {
        normalColor = ContextCompat.getColor(getContext(), R.color.text_normal);
        selectedColor = ContextCompat.getColor(getContext(), R.color.title_color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * The view that shows the touched letter in large type while the bar is touched.
     */
    public void setTextView(TextView overlayView) {
        // A null overlay means the bar only reports letters and shows nothing extra.
        this.overlayView = overlayView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.letterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the inner height between the paddings is split into cells; before layout the height
        // is 0 and nothing is drawn.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // For example, an inner height of 540 px gives 20 px per cell.
        float cellHeight = (float) height / LETTERS.length;
        // Each letter is centred in its cell: the baseline sits half a text height below the
        // cell's middle.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so for a 20 px cell with an ascent of -12 and a descent of 3 the
        // offset is (20 + 12 - 3) / 2 = 14.5 px from the cell top.
        float baselineOffset = (cellHeight - metrics.ascent - metrics.descent) / 2;
        // This is the middle of the padded width, which matches the CENTER text alignment.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        if (selectedIndex >= 0) {
            // A light shade marks the bar as touched.
            canvas.drawColor(Color.argb(0x22, 0, 0, 0));
        }
        for (int i = 0; i < LETTERS.length; i++) {
            // The colour is set for every letter because the shared paint keeps whatever colour
            // was set last.
            paint.setColor(i == selectedIndex ? selectedColor : normalColor);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return false;
        }
        // For example, with an inner height of 540, no top padding and y = 100: 100 / 540 * 27 =
        // 5, which is "F".
        int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Touches above the padding or dragged past the bottom are clamped, so they select "A" or
        // "#" instead of going out of the array.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // getAction is compared unmasked, so secondary-pointer events fall to the default branch
        // and are consumed without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // This check keeps the callbacks and redraws from repeating while the finger stays
                // inside one cell.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (letterChangedListener != null) {
                        letterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    if (overlayView != null) {
                        overlayView.setText(LETTERS[index]);
                        overlayView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                // Returning true for DOWN is what keeps the following MOVE and UP events arriving
                // here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 removes the highlight and shade on the next draw, and makes the
                // next DOWN count as a change.
                selectedIndex = -1;
                if (overlayView != null) {
                    // INVISIBLE hides the overlay but keeps its place in its parent's layout.
                    overlayView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * The listener receives the letter string, not its index.
     */
    public interface OnLetterChangedListener {
        /**
         * @param letter "A".."Z" or "#"
         */
        void onLetterChanged(String letter);
    }
}
