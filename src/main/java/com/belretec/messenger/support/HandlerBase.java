package com.belretec.messenger.support;

/** Base of the handler types. */
public abstract class HandlerBase {
}
