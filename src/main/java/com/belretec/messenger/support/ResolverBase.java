package com.belretec.messenger.support;

/** Marker of the resolvers. */
public interface ResolverBase {
}
