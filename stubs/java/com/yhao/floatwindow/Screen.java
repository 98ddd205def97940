// Stand-in for the FloatWindow library's com.yhao.floatwindow.Screen, which no package registry
// serves. Written from the app's one caller.
package com.yhao.floatwindow;

/**
 * Which screen dimension a size or position ratio is taken of.
 */
public final class Screen {
    public static final int width = 0;
    public static final int height = 1;

    private Screen() {
    }
}
