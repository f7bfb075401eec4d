package com.belretec.messenger.support;

/** Marker for what renders a ViewHost's content. */
public interface HostRenderer {
}
