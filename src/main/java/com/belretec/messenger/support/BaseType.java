package com.belretec.messenger.support;

/** Base of the type objects. */
public abstract class BaseType {
}
