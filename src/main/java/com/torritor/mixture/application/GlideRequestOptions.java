package com.torritor.mixture.application;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.p.h;
import com.bumptech.glide.p.m;
import com.bumptech.glide.p.o.i;
import com.bumptech.glide.p.q.c.j;

final public class GlideRequestOptions
        extends com.bumptech.glide.t.e_2 implements Cloneable
{

    @Override
    @NonNull
    public final GlideRequestOptions a()
    {
        return (GlideRequestOptions) super.a();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@FloatRange(from =0.0D, to =1.0D) float multiplier)
    {
        return (GlideRequestOptions) super.a(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(int first, int second)
    {
        return (GlideRequestOptions) super.a(first , second);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@DrawableRes int resourceId)
    {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull Class<?> resourceClass)
    {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull j strategy)
    {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions a(@NonNull com.bumptech.glide.p.i<T> option, @NonNull T value)
    {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull m<Bitmap> transformation)
    {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull com.bumptech.glide.t.e_2 options)
    {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull h key)
    {
        return (GlideRequestOptions) super.a(key);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull i strategy)
    {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull com.bumptech.glide.i priority)
    {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(boolean flag)
    {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions b()
    {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions b(@DrawableRes int resourceId)
    {
        return (GlideRequestOptions) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions b(boolean flag)
    {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    @NonNull
    public final GlideRequestOptions C()
    {
        super.C();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions D()
    {
        return ((GlideRequestOptions) super.D());
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions E()
    {
        return ((GlideRequestOptions) super.E());
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions F()
    {
        return ((GlideRequestOptions) super.F());
    }

    @Override
    @CheckResult
    public final GlideRequestOptions clone() {
        return ((GlideRequestOptions) super.clone());
    }
}
