package com.belretec.messenger.support;

/** Marker of what a {@link Resolver} is asked to resolve. */
public interface ResolveRequest {
}
