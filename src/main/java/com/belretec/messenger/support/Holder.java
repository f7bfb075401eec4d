package com.belretec.messenger.support;

/** Base of the holder objects. */
public abstract class Holder {
}
