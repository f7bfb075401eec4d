package com.belretec.messenger.support;

/**
 * A request the transport queues with its listener until it is ready.
 */
public interface Request {
}
