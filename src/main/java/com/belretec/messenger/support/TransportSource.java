package com.belretec.messenger.support;

/** Marks a factory that hands out transports. */
public interface TransportSource {
}
