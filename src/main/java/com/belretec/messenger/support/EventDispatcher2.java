/*
 * Bundles the executor, handler, transport, clock and serializer used for event dispatch. It only
 * stores them and has no behaviour of its own.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventDispatcher2 implements Dispatcher2 {
    /**
     * The logger is named after TransportScheduler, not this class, so its messages appear under
     * that name.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportScheduler.class.getName());
    public final Executor executor;
    public final EventTransport transport;
    public final EventClock clock;
    public final EventSerializer serializer;
    public final EventHandler handler;

    public EventDispatcher2(Executor executor, EventHandler handler, EventTransport transport, EventClock clock, EventSerializer serializer) {
        this.executor = executor;
        this.handler = handler;
        this.transport = transport;
        this.clock = clock;
        this.serializer = serializer;
    }
}
