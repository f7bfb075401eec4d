package com.belretec.messenger.support;

/** Marker of what a {@link Resolver} resolves a request to. */
public interface ResolvedValue {
}
