/*
 * Converts dp to whole pixels by multiplying by a display density and rounding.
 */
package com.torritor.mixture.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtil {

    /**
     * Uses the display density of the system resources, so no context is needed. The result is
     * rounded to the nearest pixel: 43 dp at density 2.0 gives 86 px.
     */
    public static int dpToPx(float dp) {
        // This can differ from dp2px when the context's resources carry their own display metrics.
        return toPx(dp, Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Uses the display density of the given context's resources.
     */
    public static int dp2px(Context context, float dp) {
        return toPx(dp, context.getResources().getDisplayMetrics().density);
    }

    /**
     * For example, 0.75 dp at density 3.0 gives 2.25 + 0.5 = 2.75, which becomes 2, and -0.75 dp
     * gives -2.75, which also becomes -2 in magnitude because the int cast truncates toward zero.
     */
    private static int toPx(float dp, float density) {
        // Rounds half away from zero, so negative offsets mirror positive ones.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }
}
