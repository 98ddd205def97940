/*
 * Builds a two-button confirmation dialog in code and routes every way of closing it through the
 * caller's listeners. The constructor creates the view tree with buildContent, which fills the
 * view fields. It then sizes the window and hooks the dialog's own cancel event to the cancel
 * listener. Both buttons run their listener and then dismiss. The listeners are read only when an
 * event happens, so they may be set before or after show. setMessage and setSingleButton only
 * change views made in the constructor.
 */
package com.torritor.mixture.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.LangUtils;

/**
 * Confirmation dialog: a message above a cancel and a confirm button. Either button runs its
 * listener, if one is set, and then closes the dialog. Closing it with the back key counts as
 * cancel. setSingleButton() leaves only the confirm button, for plain notices.
 */
public class HintDialog extends Dialog {

    private TextView messageTv;
    private TextView cancelTv;
    private TextView confirmTv;
    private View buttonDivider;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public HintDialog(Context context) {
        super(context);
        // Must come before setContentView, since the framework rejects a window feature requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(context));
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of the white content
            // drawable show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Four fifths of the screen, capped at 320 dp; on a 1080 px wide screen at 3x density
            // that is min(864, 960) = 864 px.
            int width = Math.min(screenWidth * 4 / 5, DensityUtil.dp2px(context, 320));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Dialog's own cancel (back key, touch outside) runs the same listener as the cancel
        // button.
        super.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    // cancelTv is passed as the clicked view, so the listener gets the same view
                    // whether the user tapped cancel or pressed back.
                    cancelListener.onClick(cancelTv);
                }
            }
        });
    }

    private View buildContent(Context context) {
        // Message and cancel text use the normal text color; only the confirm button uses the
        // accent color.
        int textColor = ContextCompat.getColor(context, R.color.text_normal);
        int accentColor = ContextCompat.getColor(context, R.color.title_color);
        int lineColor = Color.rgb(0xE0, 0xE0, 0xE0);
        int buttonHeight = DensityUtil.dp2px(context, 48);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp2px(context, 8));
        root.setBackground(background);

        messageTv = new TextView(context);
        int padding = DensityUtil.dp2px(context, 24);
        messageTv.setPadding(padding, padding, padding, padding);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setTextColor(textColor);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(messageTv, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(lineColor);
        // A 1 px high rule between the message and the button row.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));

        cancelTv = createButton(context, android.R.string.cancel, textColor);
        LangUtils.setLangText("cancel", cancelTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                // Uses dismiss rather than cancel, so the dialog's cancel listener set in the
                // constructor does not run the cancel listener a second time.
                dismiss();
            }
        });
        // Width 0 with weight 1 on both buttons splits the row equally around the 1 px divider.
        buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(lineColor);
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));

        confirmTv = createButton(context, android.R.string.ok, accentColor);
        LangUtils.setLangText("confirm", confirmTv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
        buttons.addView(confirmTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return root;
    }

    private static TextView createButton(Context context, int textRes, int textColor) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setClickable(true);
        return button;
    }

    public void setMessage(String message) {
        // messageTv exists from the constructor on, so the message can be set before show.
        messageTv.setText(message);
    }

    /**
     * Runs before the dialog closes when the confirm button is tapped.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Runs before the dialog closes when the cancel button is tapped, or when the dialog is
     * cancelled with the back key or a touch outside it.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Hides the cancel button, leaving the confirm button across the whole width.
     */
    public void setSingleButton() {
        cancelTv.setVisibility(View.GONE);
        // GONE rather than INVISIBLE, so the hidden views give up their space and the weighted
        // confirm button fills the row.
        buttonDivider.setVisibility(View.GONE);
    }
}
