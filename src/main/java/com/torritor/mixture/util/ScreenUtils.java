/*
 * Returns the screen height in pixels, read from the default display of the application's
 * WindowManager.
 */
package com.torritor.mixture.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.torritor.mixture.application.UserApplication;

public class ScreenUtils {

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) UserApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, the height comes from the resources' DisplayMetrics instead.
        if (wm == null)
            return UserApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;

        Point size = new Point();
        // getRealSize (API 17+) counts the whole display, including system bars such as the
        // navigation bar. getSize on older versions leaves that decoration out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            wm.getDefaultDisplay().getSize(size);
        }
        return size.y;
    }

}
