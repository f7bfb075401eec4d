package com.belretec.messenger.support;

/** Marks a group of measurement flag definitions. */
public interface Marker12 {
}
