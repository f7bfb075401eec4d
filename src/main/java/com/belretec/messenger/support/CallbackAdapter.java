/*
 * Adapts a FutureCallback to a CallbackToFutureAdapter completer, with kind picking the behavior.
 * Kind 0 expects a list result: success completes with an ArrayList copy, and failure completes
 * with an empty list unless the failure is a TimeoutException. Every other kind passes success and
 * failure through unchanged.
 */
package com.belretec.messenger.support;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.FutureCallback;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class CallbackAdapter implements FutureCallback {
    /**
     * Selects the branch in both callbacks; 0 is list mode, and any other value is pass-through.
     */
    public final int kind;
    public final Completer completer;

    public CallbackAdapter(Completer callback3, int i) {
        this.kind = i;
        this.completer = callback3;
    }

    @Override // com.belretec.messenger.support.ResultCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // A null list throws NullPointerException here, before the completer is touched.
                list.getClass();
                ArrayList arrayList = new ArrayList(list);
                this.completer.set(arrayList);
                return;
            default:
                Completer callback3 = this.completer;
                // If set itself throws, the same completer is failed with that throwable instead.
                try {
                    callback3.set(obj);
                    return;
                } catch (Throwable th) {
                    callback3.setException(th);
                    return;
                }
        }
    }

    @Override // com.belretec.messenger.support.ResultCallback
    public final void onFailure(Throwable th) {
        switch (this.kind) {
            case 0:
                // Only a timeout fails the list; other failures yield an empty list
                if (th instanceof TimeoutException) {
                    this.completer.setException(th);
                    return;
                } else {
                    this.completer.set(Collections.emptyList());
                    return;
                }
            default:
                this.completer.setException(th);
                return;
        }
    }
}
