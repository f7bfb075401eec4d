/*
 * Holds one SuspendFunction reference, given to the constructor and exposed as a final field.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.SuspendFunction;

public final class ValueHolder5 {
    public final SuspendFunction value;

    public ValueHolder5(SuspendFunction suspendFunction) {
        this.value = suspendFunction;
    }
}
