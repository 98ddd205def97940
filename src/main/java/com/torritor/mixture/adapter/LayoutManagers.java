/*
 * Static factories for RecyclerView layout managers: one makes a LinearLayoutManager set to
 * vertical, and the other makes a GridLayoutManager with the caller's span count and the library's
 * default orientation.
 */
package com.torritor.mixture.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManagers {

    public static LinearLayoutManager createVerticalLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

}
