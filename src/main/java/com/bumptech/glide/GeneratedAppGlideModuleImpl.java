/*
 * Sets up Glide for the app: no modules are read from the manifest, no module classes are
 * excluded, and every request manager Glide builds is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.torritor.mixture.application.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's generated Glide module, which Glide looks up by this name: it makes Glide.with()
 * hand out the app's GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide takes no modules from the manifest, so all its setup must come through
        // this class.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // The retriever calls this each time it needs a new RequestManager; building a
                // GlideRequests here gives callers its typed request methods.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
