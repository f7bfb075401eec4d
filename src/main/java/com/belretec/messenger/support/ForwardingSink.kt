package com.belretec.messenger.support

import okio.Buffer

import okio.Sink

/**
 * Okio sink that passes write, flush, timeout and close straight to the wrapped sink; subclasses
 * may override write, flush or close to add work around the delegate.
 */
abstract class ForwardingSink(val delegate: Sink) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    override fun flush() {
        delegate.flush()
    }

    /**
     * Timeout and toString are final, so every subclass reports the delegate's timeout and shows
     * its own class name with the delegate.
     */
    final override fun timeout() = delegate.timeout()

    override fun close() {
        delegate.close()
    }

    final override fun toString() = "${javaClass.simpleName}($delegate)"
}
