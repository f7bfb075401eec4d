/*
 * A Glide ResourceTranscoder that wraps a decoded resource in a LazyBitmapDrawableResource built
 * from the stored Resources. Every constructor ends in the Resources constructor, which rejects
 * null, so resources is always set.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

public class ResourceDrawableDecoder implements ResourceTranscoder {
    public final Resources resources;

    public ResourceDrawableDecoder(@NonNull Context context) {
        this(context.getResources());
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        // A null input yields null instead of a wrapped resource.
        return resource == null ? null : LazyBitmapDrawableResource.obtain(this.resources, resource);
    }

    @Deprecated
    public ResourceDrawableDecoder(@NonNull Resources resources2, BitmapPool bitmapPool) {
        this(resources2);
    }

    public ResourceDrawableDecoder(@NonNull Resources resources2) {
        // Throws with this message if resources2 is null, before any field is assigned.
        Preconditions.checkNotNull(resources2, "Argument must not be null");
        this.resources = resources2;
    }
}
