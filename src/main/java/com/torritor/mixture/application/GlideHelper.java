/*
 * Returns Glide's request manager for a context, cast to GlideRequests; the cast throws
 * ClassCastException if Glide supplies another RequestManager type.
 */
package com.torritor.mixture.application;

import android.content.Context;
import android.support.annotation.NonNull;

public final class GlideHelper{

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Context context)
    {
        return ((GlideRequests) com.bumptech.glide.Glide.with(context));
    }
}
