/*
 * Ties an onBack handler to a coroutine. The constructor creates an event channel, then launches a
 * BackEventCollector in the given scope and hands it the navigation callback, the handler and this
 * object. cancel shuts down both the channel and the job.
 */
package com.belretec.messenger.support;

import androidx.constraintlayout.core.widgets.Flow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class BackCallbackHandler {
    public final EventChannel channel;
    public boolean enabled;
    public final JobHandle job;

    public BackCallbackHandler(@NotNull CoroutineScope coroutineScope, boolean enabled, @NotNull Function2<? super Flow, ? super Continuation<? super Unit>, ? extends Object> onBack, @NotNull ToggleAction navigationCallback) {
        this.enabled = enabled;
        // The channel is assigned before the launch below, so the collector receives an object
        // whose channel field is already set.
        this.channel = IteratorsE.createChannel(-2, 4, OverflowPolicy.SUSPEND);
        this.job = BuildersKt.launch(coroutineScope, null, null, new BackEventCollector(navigationCallback, onBack, this, null), 3);
    }

    public final void cancel() {
        CancellationException cancellationException = new CancellationException("onBack cancelled");
        EventChannel eventChannel = this.channel;
        // The channel is closed with a CancellationException that says "onBack cancelled", and
        // only then is the job cancelled, with no cause.
        eventChannel.closeWith(cancellationException, true);
        this.job.cancel(null);
    }
}
