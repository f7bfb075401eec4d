package com.belretec.messenger.support;

/** A component that lives in a scope. */
public interface ScopedComponent {
}
