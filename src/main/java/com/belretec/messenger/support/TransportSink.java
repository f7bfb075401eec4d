package com.belretec.messenger.support;

/** Marks the runtime side that the transports hand their events to. */
public interface TransportSink {
}
