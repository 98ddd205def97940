/*
 * Shows a spinner dialog that the user cannot cancel, and guards its showing and hiding against a
 * closing activity. The constructor sets the window flags. onCreate builds the dark rounded box
 * holding the progress bar. show and dismissDialog check the dialog's state first, so repeated or
 * late calls do nothing.
 */
package com.torritor.mixture.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.torritor.mixture.util.DensityUtil;

/**
 * Small modal spinner shown while a request runs. It cannot be cancelled by the user; the screen
 * ends it with dismissDialog() when the request returns.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and touches outside do nothing, so only dismissDialog ends the spinner.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout box = new FrameLayout(getContext());
        int padding = DensityUtil.dp2px(getContext(), 20);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Translucent black box; window dimming is turned off below, so the screen around it stays
        // as it was.
        background.setColor(Color.argb(0xB0, 0, 0, 0));
        background.setCornerRadius(DensityUtil.dp2px(getContext(), 8));
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        int size = DensityUtil.dp2px(getContext(), 40);
        box.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        setContentView(box);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /**
     * Shows the spinner unless it is already showing or its activity is finishing, where adding a
     * window would fail.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        // The dialog's context may wrap the activity, so the chain is unwrapped first. If no
        // activity is found, the finishing check is skipped and the dialog is shown.
        Activity activity = findActivity(getContext());
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * Hides the spinner if it is showing. A window already removed together with its activity is
     * ignored.
     */
    public void dismissDialog() {
        if (!isShowing()) {
            return;
        }
        try {
            // dismiss can throw IllegalArgumentException when the window manager no longer holds
            // the dialog's view.
            dismiss();
        } catch (IllegalArgumentException e) {
            // The activity's window is gone; there is nothing left to hide.
        }
    }

    private static Activity findActivity(Context context) {
        // Follows getBaseContext down the wrapper chain until an Activity is found; reaching a
        // context that is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
