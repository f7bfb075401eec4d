package com.belretec.messenger.support;

/** Base of the immutable entry lists. */
public abstract class ImmutableEntryList {
}
