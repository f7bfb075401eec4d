package com.belretec.messenger.support;

import kotlinx.coroutines.Job;

/**
 * Marker interface; it adds no members beyond those of Job.
 */
public interface ProtoSupport extends Job {
}
