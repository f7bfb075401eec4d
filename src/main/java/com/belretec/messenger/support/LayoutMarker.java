package com.belretec.messenger.support;

/** Marks a layout. */
public interface LayoutMarker {
}
