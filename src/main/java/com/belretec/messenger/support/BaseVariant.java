package com.belretec.messenger.support;

/** Base of the variant objects. */
public abstract class BaseVariant {
}
