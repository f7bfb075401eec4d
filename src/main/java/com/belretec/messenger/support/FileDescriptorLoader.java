/*
 * Glide fetcher that opens a content URI for reading and hands back its ParcelFileDescriptor.
 * close releases that same descriptor, and getDataClass tells Glide which data type this fetcher
 * produces.
 */
package com.belretec.messenger.support;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileDescriptorLoader extends LocalUriFetcher {
    public FileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    /**
     * The data passed in must be the ParcelFileDescriptor returned by loadResource; anything else
     * fails the cast.
     */
    @Override
    public final void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Mode "r" opens read-only. A null result from the resolver becomes a
        // FileNotFoundException that names the URI.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }

    @Override
    public final Class getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
