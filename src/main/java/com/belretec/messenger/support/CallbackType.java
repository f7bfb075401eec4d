package com.belretec.messenger.support;

/** Base of the callback types. */
public interface CallbackType {
}
