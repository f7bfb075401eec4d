package com.belretec.messenger.support;

/**
 * Marker interface; it adds no members beyond those of JobHandle.
 */
public interface ProtoSupport extends JobHandle {
}
