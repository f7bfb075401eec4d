package com.belretec.messenger.support;

/** Marker for a node in the view host tree (ViewHost). */
public interface HostNode {
}
