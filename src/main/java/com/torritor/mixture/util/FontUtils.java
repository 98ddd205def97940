/*
 * Builds Typefaces from two font files under the app's assets font folder, read through the given
 * Context's AssetManager; nothing is cached in this class.
 */
package com.torritor.mixture.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    /**
     * 获取Goth细字体.
     */
    public static Typeface getLightFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/gothanlight.otf");
    }

    /**
     * 获取Goth中等字体.
     */
    public static Typeface getMediumFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"font/gothammedium.ttf");
    }

}
