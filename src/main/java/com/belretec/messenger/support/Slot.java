package com.belretec.messenger.support;

/** The slot a collector holds in a shared flow while it collects. */
public interface Slot {
}
