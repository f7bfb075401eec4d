package com.belretec.messenger.support;

/** Base of the scope types. */
public abstract class ScopeElement {
}
