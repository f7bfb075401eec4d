package com.belretec.messenger.support;

/** Marker for an element that is displayed (Visible). */
public interface DisplayElement {
}
