/*
 * Narrows the return type of the builder's option calls so that chains on the app's generated
 * Glide API keep the app's builder type. Each method changes this builder and returns it; none
 * makes a new builder.
 */
package com.torritor.mixture.application;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

/**
 * The request builder of the app's generated Glide API: GlideRequests hands it out, and the
 * option calls made on it return it again.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Glide's getMutableOptions gives options that can be changed; the result is stored back
        // so that this request carries the placeholder.
        requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // Works like placeholder, but sets the drawable shown when loading fails.
        requestOptions = getMutableOptions().error(resourceId);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // super.listener returns this same builder, so the cast only narrows the type for
        // chaining.
        return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
    }
}
