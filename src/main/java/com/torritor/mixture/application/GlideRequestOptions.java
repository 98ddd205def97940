/*
 * Narrows Glide's RequestOptions so that each option-setting call returns GlideRequestOptions,
 * letting chained calls keep the subtype. Every override delegates to RequestOptions and casts the
 * result. The cast holds because those methods return this options object or a clone of it, and
 * cloning keeps the runtime class. GlideRequests installs instances of this type as its default
 * options.
 */
package com.torritor.mixture.application;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

final public class GlideRequestOptions
        extends RequestOptions implements Cloneable
{

    /**
     * After lock, Glide rejects further changes to these options with an exception unless
     * autoClone is enabled.
     */
    @Override
    @NonNull
    public final GlideRequestOptions lock()
    {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * The multiplier must lie between 0 and 1, as the annotation states; Glide scales the target
     * size by it, so 0.5 loads at half size.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from =0.0D, to =1.0D) float multiplier)
    {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    /**
     * first is the target width and second the target height, in pixels.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions override(int first, int second)
    {
        return (GlideRequestOptions) super.override(first , second);
    }

    /**
     * resourceId must name a drawable, which is shown while the load is in progress.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions placeholder(@DrawableRes int resourceId)
    {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    /**
     * Sets the resource class that Glide decodes into.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions decode(@NonNull Class<?> resourceClass)
    {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy)
    {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * The value's type must match the option's type parameter T.
     */
    @Override
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions set(@NonNull Option<T> option, @NonNull T value)
    {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation)
    {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Copies the given options onto this one and returns this object, cast back to the subtype.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull RequestOptions options)
    {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions signature(@NonNull Key key)
    {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy)
    {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions priority(@NonNull Priority priority)
    {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions skipMemoryCache(boolean flag)
    {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions centerCrop()
    {
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * The drawable shown when loading fails.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions error(@DrawableRes int resourceId)
    {
        return (GlideRequestOptions) super.error(resourceId);
    }

    /**
     * With true, Glide never fetches from the source, so a cache miss fails the load.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions onlyRetrieveFromCache(boolean flag)
    {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Returns this instead of the superclass result so the chain keeps the subtype; after this
     * call, changes to a locked instance act on a clone.
     */
    @Override
    @NonNull
    public final GlideRequestOptions autoClone()
    {
        super.autoClone();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions fitCenter()
    {
        return ((GlideRequestOptions) super.fitCenter());
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions centerInside()
    {
        return ((GlideRequestOptions) super.centerInside());
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions circleCrop()
    {
        return ((GlideRequestOptions) super.circleCrop());
    }

    /**
     * The copy is a GlideRequestOptions because Object-based cloning keeps the runtime class.
     */
    @Override
    @CheckResult
    public final GlideRequestOptions clone() {
        return ((GlideRequestOptions) super.clone());
    }
}
