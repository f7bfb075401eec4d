package com.belretec.messenger.support;

/** Base of the read states. */
public abstract class ReadState {
}
