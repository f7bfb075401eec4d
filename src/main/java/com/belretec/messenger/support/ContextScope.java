package com.belretec.messenger.support;

/** A scope tied to a context. */
public interface ContextScope {
}
