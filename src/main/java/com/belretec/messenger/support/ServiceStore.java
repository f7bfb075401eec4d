package com.belretec.messenger.support;

/** Marker of a service's store (see {@link ServiceDependencies}). */
public interface ServiceStore {
}
