/*
 * Tracks focus and text changes to decide whether the right compound drawable slot holds the clear
 * icon, and treats an ACTION_UP inside that slot as a request to empty the field. The icon is
 * chosen and sized once in init, and every later change goes through updateClearIcon. That method
 * rewrites only the right slot, keeping the other three drawables.
 */
package com.torritor.mixture.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its end. The icon shows while the field has focus and holds text;
 * tapping it empties the field. The icon is the drawableRight set in the layout, or the system's
 * clear icon when none is set.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private Drawable clearDrawable;
    /**
     * Mirrors the focus value last passed to onFocusChanged. It starts false, so the icon is
     * hidden until the field first gains focus, even when the layout set a drawableRight.
     */
    private boolean focused;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // Sized to the text height so the icon does not make the field taller.
            int size = Math.max(1, Math.round(getTextSize() * 1.2f));
            // setCompoundDrawables uses these bounds as they are, so every later show of the icon
            // keeps this size.
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(this);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.focused = focused;
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()) {
            // The tap counts when it lands between the icon's left edge and the right padding.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            if (event.getX() >= iconLeft && event.getX() <= iconRight) {
                // setText("") fires afterTextChanged, which hides the icon. Returning true keeps
                // the tap from also moving the cursor.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }

    private boolean isClearIconShown() {
        // The comparison is by identity, so any other drawable placed in the right slot never acts
        // as a clear button.
        return clearDrawable != null && getCompoundDrawables()[2] == clearDrawable;
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            return;
        }
        boolean show = focused && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }
}
