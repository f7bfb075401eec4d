/*
 * Deferred action that writes a frame for its two stored ints through the connection's frame
 * writer, passing true as the third argument. An IOException is turned into a failed connection
 * rather than thrown to the caller.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExceptionSafeRangeAction extends Lambda implements Function0 {
    public final StreamConnection owner;
    public final int fromIndex;
    public final int toIndex;

    public ExceptionSafeRangeAction(StreamConnection streamConnection, int i, int i2) {
        super(0);
        this.owner = streamConnection;
        this.fromIndex = i;
        this.toIndex = i2;
    }

    @Override
    public final Object invoke() {
        int i = this.fromIndex;
        int i2 = this.toIndex;
        StreamConnection writer = this.owner;
        // getClass() throws NullPointerException here if the owner is null, before any frame is
        // written.
        writer.getClass();
        try {
            writer.frameWriter.writeFrame(i, i2, true);
        } catch (IOException e) {
            writer.failConnection(e);
        }
        return Unit.INSTANCE;
    }
}
