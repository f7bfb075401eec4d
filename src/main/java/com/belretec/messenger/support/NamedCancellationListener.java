/*
 * A CallbackToFutureAdapter resolver. When the adapter calls attachCompleter, it puts the
 * completer into the shared AtomicReference so the holder of that reference can complete or cancel
 * the future later. The tag it returns combines name with a suffix chosen by kind: "-cancellation"
 * for 0, "-status" for 1, and "-Surface" for any other value.
 */
package com.belretec.messenger.support;

import android.util.Range;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class NamedCancellationListener implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    /**
     * The reference is shared with the caller. Each attach overwrites whatever completer it held
     * before.
     */
    public final AtomicReference reference;
    public final String name;

    public NamedCancellationListener(AtomicReference atomicReference, String str, int i) {
        this.kind = i;
        this.reference = atomicReference;
        this.name = str;
    }

   // Stores the completer and returns a debug tag built from the name and the kind's suffix.
   @Override
   public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
       switch (this.kind) {
           case 0: {
               Range range = SurfaceDefaults.defaultRange;
               // The completer is stored before the tag is built, so it is already available when
               // the adapter receives the tag.
               this.reference.set(completer);
               return TextConcat.concat(this.name, "-cancellation", new StringBuilder());
           }
           case 1: {
               Range range = SurfaceDefaults.defaultRange;
               this.reference.set(completer);
               return TextConcat.concat(this.name, "-status", new StringBuilder());
           }
           default: {
               Range range = SurfaceDefaults.defaultRange;
               this.reference.set(completer);
               return TextConcat.concat(this.name, "-Surface", new StringBuilder());
           }
       }
   }
}
