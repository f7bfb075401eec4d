/*
 * Lets Glide load images given an Android resource id. The loader turns the id into an
 * android.resource URI and hands that URI to a delegate loader, which does the actual reading. The
 * nested factories differ only in the delegate they request from Glide's MultiModelLoaderFactory:
 * one each for asset file descriptors, input streams and parcel file descriptors, plus one that
 * uses a pass-through loader and yields the URI itself.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

public class ResourceUriLoader2 implements ModelLoader {
    public final Resources resources;
    /**
     * The delegate receives the resolved Uri, so it must accept Uri models.
     */
    public final ModelLoader delegate;

    public ResourceUriLoader2(Resources resources, ModelLoader delegate) {
        this.resources = resources;
        this.delegate = delegate;
    }

    @Override
    public final boolean handles(Object o) {
        // Every Integer is accepted here, and invalid ids surface later in buildLoadData. A model
        // that is not an Integer throws ClassCastException.
        Integer model = (Integer) o;
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object o, int i, int i2, com.bumptech.glide.load.Options resourceRef) {
        Integer integer = (Integer) o;
        // The variable starts as the id itself, so if resolution fails, the warning below reports
        // the raw id.
        Object uri = integer;
        Resources resources = this.resources;
        LoadData noLoadData = null;
        try {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(integer) + '/' + resources.getResourceTypeName(integer) + '/' + resources.getResourceEntryName(integer));
        } catch (Resources.NotFoundException e) {
            // Logging is optional, but the fallback to no load data always happens.
            if (Log.isLoggable("ResourceLoader", Log.WARN)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + uri, e);
            }
            uri = null;
        }
        // An unresolvable id yields null, so nothing is loaded, instead of the delegate being
        // called with a bad URI.
        return uri != null ? delegate.buildLoadData(uri, i, i2, resourceRef) : noLoadData;
    }

    /**
     * The loader it builds produces an AssetFileDescriptor for each resource id.
     */
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new ResourceUriLoader2(this.resources, multiModelLoaderFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        /**
         * Nothing is allocated by this factory, so teardown has nothing to release.
         */
        @Override
        public final void teardown() {
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory {
        public final Resources resources;

        public InputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new ResourceUriLoader2(this.resources, multiModelLoaderFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory {
        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new ResourceUriLoader2(this.resources, multiModelLoaderFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static class ResourceUriFactory implements ModelLoaderFactory {
        public final Resources resources;

        public ResourceUriFactory(Resources resources2) {
            this.resources = resources2;
        }

        @Override
        public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            // Glide's UnitModelLoader passes its model through as the data, so the loader's output
            // is the resolved Uri itself.
            return new ResourceUriLoader2(this.resources, com.bumptech.glide.load.model.UnitModelLoader.getInstance());
        }

        @Override
        public final void teardown() {
        }
    }
}
