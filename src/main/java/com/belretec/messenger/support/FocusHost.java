package com.belretec.messenger.support;

/** Marker of what a focus helper works for. */
public interface FocusHost {
}
