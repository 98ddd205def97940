/*
 * Reads colors and drawables by resource id from the application context's Resources. These
 * single-argument calls pass no Theme, so theme attributes are not resolved.
 */
package com.torritor.mixture.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.torritor.mixture.application.UserApplication;

public class ResourceUtils {

    public static int getColorCompat(@ColorRes int colorResId) {
        return UserApplication.getAppContext().getResources().getColor(colorResId);
    }

    public static Drawable getDrawableCompat(@DrawableRes int resId) {
        return UserApplication.getAppContext().getResources().getDrawable(resId);
    }

}
