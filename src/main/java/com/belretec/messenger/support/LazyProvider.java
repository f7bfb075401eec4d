package com.belretec.messenger.support;

/**
 * firebase-components' Provider of a value.
 */
public interface LazyProvider extends com.google.firebase.inject.Provider<Object> {
}
