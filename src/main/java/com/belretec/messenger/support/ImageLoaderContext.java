/*
 * Context wrapper that carries Glide's shared loading pieces together as one object: the array
 * pool, registry, engine, memory cache, default transition options, default request listeners,
 * default request-options factory, image view target factory and log level. It adds no behaviour,
 * and every final field is set once in the constructor.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide.RequestOptionsFactory;
import com.bumptech.glide.Registry;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;

import java.util.List;
import java.util.Map;

public class ImageLoaderContext extends ContextWrapper {
    /**
     * Default transition options shared through a static constant.
     */
    public static final GenericTransitionOptions DEFAULT_OPTIONS = new GenericTransitionOptions();

    public final ArrayPool arrayPool;
    public final Registry registry;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final RequestOptionsFactory defaultRequestOptionsFactory;
    public final Map defaultTransitionOptions;
    public final List defaultRequestListeners;
    public final Engine engine;
    public final MemoryCache memoryCache;
    public final int logLevel;
    /**
     * The only non-final field. The constructor leaves it unset, so it starts as null.
     */
    public RequestOptions requestManager;

    public ImageLoaderContext(@NonNull Context context, @NonNull ArrayPool arrayPool, @NonNull Registry registry, @NonNull Engine engine, @NonNull MemoryCache memoryCache, @NonNull Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions, @NonNull List<RequestListener<Object>> defaultRequestListeners, @NonNull RequestOptionsFactory defaultRequestOptionsFactory, @NonNull ImageViewTargetFactory imageViewTargetFactory, int logLevel) {
        // Wraps the application context, not the context passed in, so this object stays tied to
        // the application's lifetime rather than to an Activity the caller may have given.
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
