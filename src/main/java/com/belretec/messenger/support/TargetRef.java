package com.belretec.messenger.support;

/** A target that {@link IdentityKey} refers to by identity. */
public interface TargetRef {
}
