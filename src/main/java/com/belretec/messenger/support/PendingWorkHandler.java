/*
 * Handler on the given Looper that reacts only to message code 100 by draining the Syncer's queue
 * and then notifying it. Any other message code is ignored.
 */
package com.belretec.messenger.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class PendingWorkHandler extends Handler {
    public final Syncer worker;

    @Override
    public final void handleMessage(Message message) {
        Syncer syncer = this.worker;
        if (message.what == 100) {
            // Holding the syncer's monitor keeps the drain and the notify together against other
            // code that synchronizes on the same syncer.
            synchronized (syncer) {
                syncer.drainQueue();
                syncer.notifyWork();
            }
        }
    }

    public PendingWorkHandler(Syncer syncer, Looper looper) {
        super(looper);
        this.worker = syncer;
    }
}
