package com.belretec.messenger.support;

import kotlinx.coroutines.Job;

/**
 * Marker interface; it adds no members beyond those of JobHandle.
 */
public interface ProtoSupport extends Job {
}
