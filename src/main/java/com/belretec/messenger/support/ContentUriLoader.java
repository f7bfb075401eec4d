/*
 * Glide model loader for non-video media-store URIs: handles filters them, buildLoadData makes a
 * fetcher only for small, explicitly sized requests, and the nested Factory builds a new loader on
 * each call.
 */
package com.belretec.messenger.support;

import androidx.compose.animation.core.TransitionState;
import coil.map.Mapper;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import kotlinx.coroutines.DelayKt;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public class ContentUriLoader implements ModelLoader {
    public final Context context;

    public ContentUriLoader(Context context) {
        // Keeps the application context rather than the one passed in, so a loader does not hold
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // Any path segment equal to video makes the URI unhandled, even when it is a media-store
        // URI.
        return DelayKt.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i3, Context2 context2) {
        LoadData loadData = null;
        Uri uri = (Uri) obj;
        // Both sizes must be given (Integer.MIN_VALUE is Glide's original-size marker) and be at
        // most 512 wide and 384 high; for example 300x200 gets load data, while 600x200 or an
        // original-size request returns null.
        if (i != Integer.MIN_VALUE && i3 != Integer.MIN_VALUE && i <= 512 && i3 <= 384) {
            VersionStringKey versionStringKey = new VersionStringKey(uri);
            Context context = this.context;
            ContentResolver contentResolver = context.getContentResolver();
            Mapper mapper = new Mapper(contentResolver, 1);
            ByteArrayPoolImpl byteArrayPoolImpl = com.bumptech.glide.a.b(context).w;
            ArrayList arrayList = com.bumptech.glide.a.b(context).v.f();
            loadData = new LoadData(versionStringKey, new UriFetcher(uri, new TransitionState(arrayList, mapper, byteArrayPoolImpl, context.getContentResolver()), 2));
        }
        return loadData;
    }

    public static class Factory implements ModelLoaderFactory {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader build(Registry multiFactory) {
            return new ContentUriLoader(this.context);
        }
    }
}
