/*
 * Static helpers for common Android view chores: null-tolerant setters for images, backgrounds,
 * colors and visibility; soft keyboard and focus control for EditTexts; status bar height and
 * transparency; layout height changes; and showing a NumberInputPopup beside a TextView. Most
 * helpers return silently on a null view. Resources are resolved through ResourceUtils and pixel
 * sizes through DensityUtil.
 */
package com.torritor.mixture.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritor.mixture.view.NumberInputPopup;

import java.util.Objects;

public class ViewUtils {
    public static void setImageDrawableRes(ImageView imageView, @DrawableRes int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public static void setBackgroundDrawableRes(View view, @DrawableRes int resId) {
        if (view != null) {
            view.setBackgroundDrawable(ResourceUtils.getDrawableCompat(resId));
        }
    }

    public static void setBackgroundColorRes(View view, @ColorRes int resId) {
        if (view != null) {
            view.setBackgroundColor(ResourceUtils.getColorCompat(resId));
        }
    }

    /**
     * Unlike setVisibleOrGone this has no null check, so a null view throws NullPointerException.
     * setVisibility is called only when the state actually changes.
     */
    public static void setVisibleOrInvisible(View view, boolean visible) {
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() != View.INVISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        if (view != null) {
            if (visible) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void showKeyboard(@NonNull Context context, EditText editText) {
        if (editText != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // requireNonNull throws NullPointerException at once if the context returns no input
            // method service.
            Objects.requireNonNull(inputMethodManager).showSoftInput(editText, 0);
        }
    }

    public static void setTextWithCursorEnd(EditText editText, String value) {
        if (value == null) return;
        if (editText != null) {
            editText.setText(value);
            // Selecting at the text length puts the cursor after the last character, for example
            // at index 5 for "12.50".
            editText.setSelection(value.length());
        }
    }

    public static void requestEditFocus(EditText editText) {
        if (editText != null) {
            // Focusability is switched back on before requesting focus because clearEditFocus
            // turns it off, and requestFocus fails on a non-focusable view.
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
            editText.findFocus();
        }
    }

    public static int getStatusBarHeight(@NonNull Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns -1 when the platform dimension is missing, and adjustLayoutHeight and
        // setViewHeightToStatusBar use the value without checking.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : -1;
    }

    public static void setTextColorRes(TextView textView, @ColorRes int resId) {
        if (textView != null) {
            textView.setTextColor(ResourceUtils.getColorCompat(resId));
        }
    }

    public static void clearEditFocus(EditText editText) {
        if (editText != null) {
            editText.clearFocus();
            editText.setFocusable(false);
        }
    }

    public static void hideKeyboard(@NonNull Context context, EditText editText) {
        if (editText != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void setGridViewHeight(GridView gridView, int col, int height) {
        if (gridView == null) return;
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int rows = 0;
        if (col != 0) {
            // Rounds up, so 7 items in 3 columns give 3 rows.
            rows = adapter.getCount() % col > 0 ? adapter.getCount() / col + 1 : adapter.getCount() / col;
        }
        int totalHeight = 0;
        for (int i = 0; i < rows; i++) {
            // Measures the items at adapter positions 0 to rows-1 with unspecified specs and sums
            // their natural heights as the row heights.
            View listItem = adapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Adds the spacing once between each pair of rows. Example: three rows of 100 px with a
        // height of 10 give 320.
        params.height = totalHeight + height * (rows - 1);
        gridView.setLayoutParams(params);
    }

    public static void setTransparentStatusBar(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = act.getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set and FLAG_TRANSLUCENT_STATUS is cleared; the layout flags let content draw
                // under the bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = act.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // On KitKat only the translucent status flag is available. It is OR-ed in so the
                // window's other flags stay, and below KitKat nothing changes.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    public static void adjustLayoutHeight(Context mContext, ViewGroup layout, int height, boolean lineaLayout) {
        // The type of the existing params picks LinearLayout or RelativeLayout params. Fresh
        // params replace the old ones, so the width becomes MATCH_PARENT and any previous margins
        // are dropped.
        if (layout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.height = DensityUtil.dpToPx(height) + getStatusBarHeight(mContext);
            layout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.height = DensityUtil.dpToPx(height) + getStatusBarHeight(mContext);
            layout.setLayoutParams(params);
        }
    }

    public static void setViewHeightToStatusBar(Context mContext, View view) {
        if (view != null) {
            // Always builds RelativeLayout params, with the width set to MATCH_PARENT and the
            // height set to the status bar height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.height = getStatusBarHeight(mContext);
            view.setLayoutParams(params);
        }
    }

    public static void showTipPopup(Context mContext, TextView view, NumberInputPopup.NumberCallback callback) {
        NumberInputPopup popup = new NumberInputPopup(mContext, view, 9999);
        int[] position = new int[2];
        view.getLocationInWindow(position);
        int statusBarHeight = ViewUtils.getStatusBarHeight(mContext);
        // Shows the popup above the view when the space between the status bar and the view's top
        // exceeds the popup height; otherwise it shows below after setShowBelow.
        if (position[1] - statusBarHeight - popup.getPopupHeight() > 0) {
            // The negative y offset lifts the popup above the anchor by its height plus 20 dp, and
            // the x offset puts its right edge 100 dp right of the view's left edge.
            popup.showAsDropDown(view, DensityUtil.dpToPx(100.0F) - popup.getWidth(), -DensityUtil.dpToPx(20.0F) - popup.getPopupHeight());
        } else {
            popup.setShowBelow(true);
            popup.showAsDropDown(view, DensityUtil.dpToPx(100.0F) - popup.getWidth(), -DensityUtil.dpToPx(5.0F));
        }
        popup.setCallback(callback);
    }
}
