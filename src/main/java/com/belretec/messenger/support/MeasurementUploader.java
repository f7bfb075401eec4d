/*
 * Measurement component that checks connectivity and sends serialized batches to an upload URL.
 * uploadBatch runs on the component's thread after initialisation, turns the target's URL string
 * into a URL object and hands the bytes, headers and callback to the scheduler as a background
 * task. readAllBytes is the helper for draining a connection's response body.
 */
package com.belretec.messenger.support;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class MeasurementUploader extends MeasurementComponent {
    public MeasurementUploader(MeasurementManager manager) {
        super(manager);
    }

    /**
     * Reads the response in 1024-byte chunks until read returns zero or less, and closes the
     * stream on both the normal and the failing path; an exception from getInputStream leaves
     * nothing to close and is rethrown.
     */
    public static byte[] readAllBytes(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        byte[] byteArray;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            throw th;
        }
        inputStream.close();
        return byteArray;
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }

    public final void uploadBatch(String appId, UploadTarget target, MeasurementBatch batch, UploadCallback callback) {
        String url = target.url;
        MeasurementLog log;
        AppIdLabel appIdLabel;
        verifyThread();
        verifyInitialized();
        try {
            // Going through URI rejects malformed strings with URISyntaxException before toURL;
            // that, a MalformedURLException or an IllegalArgumentException is logged below and
            // nothing is uploaded.
            URL parsedUrl = new URI(url).toURL();
            prepare();
            byte[] bytes = batch.toBytes();
            TaskScheduler scheduler = scheduler();
            Map headers;
            // A target with no headers is sent with an empty map, so the task never receives null
            // headers.
            BatchUploadRunnable task = new BatchUploadRunnable(this, appId, parsedUrl, bytes, (headers = target.headers) == null ? Collections.emptyMap() : headers, callback);
            scheduler.schedule(task);
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException unused) {
            log = log();
            appIdLabel = MeasurementLog.wrapAppId(appId);
            log.errorLog.log("Failed to parse URL. Not uploading MeasurementBatch. appId", appIdLabel, url);
        }
    }

    public final boolean isNetworkConnected() {
        verifyInitialized();
        // A missing connectivity service or a SecurityException from the lookup both give a result
        // of false rather than an error.
        ConnectivityManager connectivityManager = (ConnectivityManager) ((MeasurementContext) this.owner).appContext.getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        return networkInfo != null && networkInfo.isConnected();
    }
}
