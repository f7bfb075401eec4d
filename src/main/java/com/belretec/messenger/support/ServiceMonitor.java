package com.belretec.messenger.support;

/** Marker of a service's monitor (see {@link ServiceDependencies}). */
public interface ServiceMonitor {
}
