package com.belretec.messenger.support;

/** A delegate that a context holder may be given. */
public interface ContextDelegate {
}
