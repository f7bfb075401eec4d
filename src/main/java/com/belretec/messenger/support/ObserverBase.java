package com.belretec.messenger.support;

/** Base of the observer interfaces. */
public interface ObserverBase {
}
