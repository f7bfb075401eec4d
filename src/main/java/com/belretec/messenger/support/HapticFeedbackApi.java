package com.belretec.messenger.support;

/** Marker for what performs haptic feedback on a view (HapticFeedbackPerformer). */
public interface HapticFeedbackApi {
}
