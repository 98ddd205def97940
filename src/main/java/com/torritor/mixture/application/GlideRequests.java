package com.torritor.mixture.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.l;
import com.bumptech.glide.q.h;
import com.bumptech.glide.q.m;

public class GlideRequests
        extends l
{

    public GlideRequests(@NonNull com.bumptech.glide.e_2 glide, @NonNull h lifecycle, @NonNull m requestManagerTreeNode, @NonNull Context context)
    {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void a(@NonNull com.bumptech.glide.t.e_2 options)
    {
        if (options instanceof GlideRequestOptions)
        {
            super.a(options);
        }
        else
        {
            super.a(new GlideRequestOptions().a(options));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> d()
    {
        return  ((ImageRequestBuilder<Bitmap>) super.d());
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> e()
    {
        return ((ImageRequestBuilder<Drawable>) super.e());
    }

    @Override
    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<T> a(@NonNull Class<T> resourceClass)
    {
        return  new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> a(@Nullable String string)
    {
        return ((ImageRequestBuilder<Drawable>) super.a(string));
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> a(@DrawableRes @Nullable @RawRes Integer resourceId)
    {
        return  ((ImageRequestBuilder<Drawable>) super.a(resourceId));
    }
}
