package com.belretec.messenger.support;

/** Marker of a service's configuration (see {@link ServiceDependencies}). */
public interface ServiceConfig {
}
