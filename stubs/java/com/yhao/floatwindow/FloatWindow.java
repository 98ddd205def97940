// Stand-in for the FloatWindow library (com.yhao.floatwindow.FloatWindow), which no package
// registry serves. Written from the app's one caller (UserApplication.showFloatingWindow).
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows a view in a window above other apps. The size and position are ratios of the screen
 * width or height. The move type, move animation, activity filter and desktop flag are taken but
 * not acted on: the view stays where it was placed.
 */
public class FloatWindow {

    private FloatWindow() {
    }

    public static B with(Context context) {
        // No window is kept by tag, and there is no get() to reach a built window later as in the
        // library, so nothing here hides or removes a window once it is added.
        return new B(context);
    }

    /** Builder of one floating window. */
    public static class B {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;

        B(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /** Width as a ratio of the screen's width (Screen.width) or height (Screen.height). */
        public B setWidth(int screenType, float ratio) {
            this.width = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            this.height = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /** Left edge as a ratio of the screen's width or height. */
        public B setX(int screenType, float ratio) {
            this.x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /** Top edge as a ratio of the screen's width or height. */
        public B setY(int screenType, float ratio) {
            this.y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            return this;
        }

        /** Whether the window shows (show=true) or hides on the given activities. */
        public B setFilter(boolean show, Class<?>... activities) {
            return this;
        }

        public B setDesktopShow(boolean show) {
            return this;
        }

        /**
         * Adds the view to the window manager at the set size and position, when the app may draw
         * over other apps. Without that permission, or without a view, nothing is shown.
         */
        public void build() {
            // A missing view shows nothing here, while the library's build() throws
            // IllegalArgumentException.
            if (view == null) {
                return;
            }
            // Without the overlay permission nothing is shown and the user is not asked, while the
            // library asks the user for the permission itself before showing the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                return;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = width;
            params.height = height;
            params.x = x;
            params.y = y;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(view, params);
        }

        private int screenSize(int screenType) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return screenType == Screen.width ? metrics.widthPixels : metrics.heightPixels;
        }
    }
}
