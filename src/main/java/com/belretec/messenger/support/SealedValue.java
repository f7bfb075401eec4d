package com.belretec.messenger.support;

/** Base of the sealed value objects. */
public abstract class SealedValue {
}
