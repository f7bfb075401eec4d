package com.belretec.messenger.support;

/** Marker of the transition values a {@link FlowEmitter2} keeps across a suspension. */
public interface TransitionValues2 {
}
