package com.belretec.messenger.support;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

/**
 * Wraps the application context, never the given context itself, so activities are not retained,
 * and exposes image loading defaults.
 */
public class ImageLoaderContext extends ContextWrapper {
    public static final TransitionDefaults DEFAULT_OPTIONS = new TransitionDefaults();

    public final ArrayBufferPool arrayPool;
    public final Registry registry;
    public final ViewTargetFactory imageViewTargetFactory;
    public final RequestOptionsFactory defaultRequestOptionsFactory;
    public final Map defaultTransitionOptions;
    public final List defaultRequestListeners;
    public final ImageEngine engine;
    public final MemoryCacheStore memoryCache;
    public final int logLevel;
    /**
     * Unlike the other fields this is mutable and is not set by the constructor, so it starts
     * null.
     */
    public ImageOptions requestManager;

    public ImageLoaderContext(@NonNull Context context, @NonNull ArrayBufferPool arrayPool, @NonNull Registry registry, @NonNull ImageEngine engine, @NonNull MemoryCacheStore memoryCache, @NonNull Map<Class<?>, TransitionOptionsEntry> defaultTransitionOptions, @NonNull List<RequestListenerEntry> defaultRequestListeners, @NonNull RequestOptionsFactory defaultRequestOptionsFactory, @NonNull ViewTargetFactory imageViewTargetFactory, int logLevel) {
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.engine = engine;
        this.memoryCache = memoryCache;
        this.defaultRequestListeners = defaultRequestListeners;
        this.defaultTransitionOptions = defaultTransitionOptions;
        this.defaultRequestOptionsFactory = defaultRequestOptionsFactory;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.logLevel = logLevel;
    }
}
