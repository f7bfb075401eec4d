/*
 * Glide DataFetcher base for content URIs. Subclasses supply openResource and close, and this
 * class drives the load. loadData opens the resource, keeps it in data and passes it to the
 * callback. A FileNotFoundException is logged at debug level and reported as a load failure, and
 * cleanup later closes whatever was kept.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher implements DataFetcher {
    /**
     * Last opened resource; it stays null until loadData succeeds and is read by cleanup.
     */
    public Object data;
    public final ContentResolver contentResolver;
    public final Uri uri;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    public abstract void close(Object obj) throws IOException;

    /**
     * Does nothing, so a call here does not stop a load already running.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final void cleanup() {
        Object obj = this.data;
        if (obj != null) {
            try {
                // IOException from close is swallowed, so cleanup never throws it.
                close(obj);
            } catch (IOException unused) {
            }
        }
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        try {
            Object obj = openResource(this.contentResolver, this.uri);
            // Stored before the callback, so a later cleanup can close it.
            this.data = obj;
            callback.onDataReady(obj);
        } catch (FileNotFoundException e) {
            // 3 is Log.DEBUG; the message is written only when that level is enabled for the tag.
            if (Log.isLoggable("LocalUriFetcher", 3)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final DataSource getDataSource() {
        // LOCAL reports to Glide that the data comes from the device.
        return DataSource.LOCAL;
    }

    public abstract Object openResource(ContentResolver contentResolver, Uri uri) throws FileNotFoundException;
}
