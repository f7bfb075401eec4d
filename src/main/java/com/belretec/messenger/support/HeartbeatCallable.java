/*
 * Callable whose behaviour is chosen by mode. Mode 0 drains every stored heartbeat into a
 * gzip-compressed, Base64-encoded JSON string; any other mode stores one heartbeat with the
 * current user agent and time, then returns null. Both paths lock the controller, so draining and
 * storing never interleave on the same controller. Storage is fetched again from the controller's
 * provider on each call.
 */
package com.belretec.messenger.support;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatCallable implements Callable {
    public final int mode;
    public final HeartbeatController controller;

    public HeartbeatCallable(HeartbeatController heartbeatController, int i) {
        this.mode = i;
        this.controller = heartbeatController;
    }

    private final Object buildHeartbeatPayload() throws IOException, JSONException {
        HeartbeatController heartbeatController = this.controller;
        synchronized (heartbeatController) {
            HeartbeatStorage storage = (HeartbeatStorage) heartbeatController.storageProvider.get();
            ArrayList all = storage.getAllHeartbeats();
            // Deleted in the same locked block that read them, so no heartbeat can be stored
            // between the read and the delete.
            storage.deleteAllHeartbeats();
            JSONArray jSONArray = new JSONArray();
            for (int i = 0; i < all.size(); i++) {
                HeartbeatResult heartbeatResult = (HeartbeatResult) all.get(i);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("agent", heartbeatResult.getUserAgent());
                jSONObject.put("dates", new JSONArray(heartbeatResult.getUsedDates()));
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("heartbeats", jSONArray);
            // The result has the shape {"heartbeats":[{"agent":…,"dates":[…]}],"version":"2"}.
            // When storage is empty, the heartbeats array is empty.
            jSONObject2.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // GZIP writes into the Base64 stream, so the bytes are compressed first and encoded
            // second. Closing the inner stream first flushes the GZIP trailer before the Base64
            // stream finishes.
            try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                    gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                }
            }
            // The Base64 output is plain ASCII, so reading it back as UTF-8 loses nothing.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.mode) {
            case 0:
                return buildHeartbeatPayload();
            default:
                HeartbeatController heartbeatController = this.controller;
                synchronized (heartbeatController) {
                    HeartbeatStorage storage = (HeartbeatStorage) heartbeatController.storageProvider.get();
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    storage.storeHeartbeat(((UserAgentPublisher) heartbeatController.userAgentProvider.get()).getUserAgent(), jCurrentTimeMillis);
                }
                return null;
        }
    }
}
