package com.belretec.messenger.support;

/** Base of the listener interfaces. */
public interface BaseListener {
}
