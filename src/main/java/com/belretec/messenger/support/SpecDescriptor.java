package com.belretec.messenger.support;

/** Marker for the description an EasingSpec gives of itself. */
public interface SpecDescriptor {
}
