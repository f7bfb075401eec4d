package com.belretec.messenger.support;

/** Base of the resource stubs. */
public abstract class StubBase {
}
