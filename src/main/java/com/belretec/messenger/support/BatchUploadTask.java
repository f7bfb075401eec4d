/*
 * Collects an app's queued measurement batches and hands them to a result callback when run. When
 * the upload-batches flag is off, the callback gets an empty list. Otherwise storage returns up to
 * the configured limit of batches for the app and filter, and each accepted batch is copied into
 * an UploadBatch whose item timestamps are rewritten to the current time. A batch whose bytes fail
 * to parse is logged and dropped, and a RemoteException from the callback is logged rather than
 * thrown.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzkp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BatchUploadTask implements Runnable {
    public final MeasurementService service;
    public final String appId;
    public final BatchFilter filter;
    public final ResultCallbackInterface callback;

    public BatchUploadTask(MeasurementService service, String appId, BatchFilter filter, ResultCallbackInterface callback) {
        this.service = service;
        this.appId = appId;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ResultCallbackInterface callback = this.callback;
        MeasurementManager appMeasurement = this.service.manager;
        UploadBatchList result;
        // The manager must be started before config and storage are read below.
        appMeasurement.ensureStarted();
        boolean canUseFlag = appMeasurement.config().isEnabled(null, FlagLists.uploadBatchesEnabled);
        String appId = this.appId;
        if (!canUseFlag) {
            List list = Collections.emptyList();
            result = new UploadBatchList(list);
        } else {
            StringFormatter2.requireNotNull(appMeasurement);
            MeasurementStorage storageHelper = appMeasurement.storage;
            MeasurementManager.ensureInitialized(storageHelper);
            // Cap on how many batches one run reads from storage.
            int maxBatchSize = (Integer) FlagLists.uploadBatchLimit.valueFor(null);
            List list = storageHelper.queuedBatches(appId, this.filter, maxBatchSize);
            ArrayList batchItems = new ArrayList<>();
            for (QueuedBatch record : (List<QueuedBatch>) list) {
                String str = record.name;
                // Batches whose name the manager does not accept are skipped entirely, so they
                // never reach the callback.
                if (appMeasurement.acceptsBatch(str)) {
                    Bundle bundle = new Bundle();
                    // Each queued parameter becomes a string extra; keys and values are cast to
                    // String, so a non-string entry would throw ClassCastException.
                    for (Map.Entry entry : (Set<Map.Entry>) record.params.entrySet()) {
                        bundle.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                    byte[] data = record.batch.toBytes();
                    int serviceType = UploadTypes.toCode(record.type);
                    String name = record.name;
                    long batchId = record.batchId;
                    long timestamp = record.timestamp;
                    // Debug text starts empty and is filled in only when the log accepts level 2.
                    UploadBatch batchItem = new UploadBatch(timestamp, data, name, bundle, serviceType, batchId, "");
                    try {
                        // Keeps the checked catch below valid for the compiler
                        if (false) {
                            throw (zzkp) null;
                        }
                        // Re-parses the serialized batch so its items can be rebuilt; a parse
                        // failure jumps to the catch and this batch is skipped.
                        GeneratedMessageLite.Builder builder = (MeasurementBatchBuilder) ProtoUtils.mergeFrom(MeasurementBatch.newBuilder(), batchItem.data);
                        for (int k = 0; k < ((MeasurementBatch) builder.instance).itemCount(); k = k + 1) {
                            // Each item is rebuilt with the current wall-clock time and written
                            // back at the same index k, so item order and count are unchanged; in
                            // a batch of three items, indices 0, 1 and 2 each get a fresh
                            // timestamp.
                            GeneratedMessageLite.Builder itemBuilder = (BatchItemBuilder) ((MeasurementBatch) builder.instance).item(k).toBuilder();
                            appMeasurement.clock().getClass();
                            long currentTime = System.currentTimeMillis();
                            itemBuilder.prepareWrite();
                            BatchItem.setTimestamp((BatchItem) itemBuilder.instance, currentTime);
                            builder.prepareWrite();
                            MeasurementBatch.setItem((MeasurementBatch) builder.instance, k, (BatchItem) itemBuilder.build());
                        }
                        // The copied bytes are replaced by the re-serialized batch carrying the
                        // new timestamps.
                        batchItem.data = ((MeasurementBatch) builder.build()).toBytes();
                        if (appMeasurement.log().isLoggable(2)) {
                            ProtoUtils protoUtils = appMeasurement.protoUtils;
                            MeasurementManager.ensureInitialized(protoUtils);
                            String metadataNanos = protoUtils.describe((MeasurementBatch) builder.build());
                            batchItem.debugText = metadataNanos;
                        }
                    } catch (zzkp e) {
                        appMeasurement.log().warnLog.logArg(appId, "Failed to parse queued batch. appId");
                        continue;
                    }
                    batchItems.add(batchItem);
                }
            }
            result = new UploadBatchList(batchItems);
        }
        try {
            // Reached on both branches, so the callback gets exactly one result per run, whether
            // empty or not.
            callback.reportResult(result);
        } catch (RemoteException e) {
            appMeasurement.log().errorLog.log("[sgtm] Failed to return upload batches for app", appId, e);
        }
    }
}
