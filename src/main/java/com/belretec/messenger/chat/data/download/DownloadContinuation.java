/*
 * Holds continuation state for the suspending pollDownloads of a download poller. It stores the
 * resumed result and label, then calls pollDownloads with itself, so execution picks up where it
 * left off.
 */
package com.belretec.messenger.chat.data.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public AttachmentDownloader.DownloadPoller savedDownloader;
    public Object result;
    public int label;
    public final AttachmentDownloader.DownloadPoller this$0;

    public DownloadContinuation(AttachmentDownloader.DownloadPoller downloadPoller, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = downloadPoller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept here so pollDownloads can read it after re-entry.
        this.result = obj;
        int i = this.label;
        // Set the sign bit of the label before re-entering the poller.
        this.label = Integer.MIN_VALUE | i;
        return this.this$0.pollDownloads(this);
    }
}
