/*
 * A time source that exposes a flow handle and an active state, can advance by a long step with a
 * callback, and has a suspending sample.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Timeline {
    FlowHandle getFlow();

    long advance(long j4, int i4, Function1 function1);

    boolean isActive();

    Object sampleSuspend(long j4, Function2 function2, SuspendContinuation continuation);
}
