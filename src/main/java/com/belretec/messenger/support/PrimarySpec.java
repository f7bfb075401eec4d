package com.belretec.messenger.support;

/** One of the three specs a CompositeSpec combines; declares no members. */
public interface PrimarySpec {
}
