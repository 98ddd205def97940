/*
 * Extends Glide's RequestManager so that loads return ImageRequestBuilder instead of the plain
 * builder. as() is the single place where builders are created. asBitmap, asDrawable and both load
 * overloads call the superclass, which routes through as(), so their casts hold. setRequestOptions
 * keeps the stored default options as GlideRequestOptions.
 */
package com.torritor.mixture.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequests
        extends RequestManager
{

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context)
    {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options)
    {
        // Options already of the subtype are used as given; any others are copied onto a new
        // GlideRequestOptions through apply, so later casts to GlideRequestOptions do not fail.
        if (options instanceof GlideRequestOptions)
        {
            super.setRequestOptions(options);
        }
        else
        {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap()
    {
        return  ((ImageRequestBuilder<Bitmap>) super.asBitmap());
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable()
    {
        return ((ImageRequestBuilder<Drawable>) super.asDrawable());
    }

    @Override
    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<T> as(@NonNull Class<T> resourceClass)
    {
        // Builds the builder from this manager's glide and context fields, which every other
        // request method depends on.
        return  new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable String string)
    {
        // A null string is allowed and passed straight through to Glide.
        return ((ImageRequestBuilder<Drawable>) super.load(string));
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId)
    {
        return  ((ImageRequestBuilder<Drawable>) super.load(resourceId));
    }
}
