package com.belretec.messenger.support;

/** Handles a threshold that config holders keep. */
public interface ThresholdHandler {
    /** Applies the given threshold (ThresholdCoroutine forwards it here unchanged). */
    void applyThreshold(float threshold);
}
