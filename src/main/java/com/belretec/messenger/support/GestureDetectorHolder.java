/*
 * Holds a platform GestureDetector built once from a context, a listener and an optional handler;
 * the two-argument constructor passes a null handler.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

import androidx.annotation.NonNull;

public final class GestureDetectorHolder {
    public final GestureDetector mImpl;

    public GestureDetectorHolder(@NonNull Context context, @NonNull GestureDetector.OnGestureListener onGestureListener) {
        this(context, onGestureListener, null);
    }

    public GestureDetectorHolder(@NonNull Context context, @NonNull GestureDetector.OnGestureListener onGestureListener, Handler handler) {
        // With a null handler, GestureDetector posts its deferred events through a handler on the
        // calling thread's looper.
        this.mImpl = new GestureDetector(context, onGestureListener, handler);
    }
}
