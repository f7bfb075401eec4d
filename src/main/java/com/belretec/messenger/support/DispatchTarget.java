package com.belretec.messenger.support;

/** A target that events are dispatched to. */
public interface DispatchTarget {
}
