package com.belretec.messenger.support;

/** Base of the plain listener interfaces. */
public interface Listener {
}
