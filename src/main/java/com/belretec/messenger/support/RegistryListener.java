package com.belretec.messenger.support;

/** A listener that a registry notifies. */
public interface RegistryListener {
}
