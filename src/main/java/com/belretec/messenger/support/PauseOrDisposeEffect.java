package com.belretec.messenger.support;

/**
 * Declares one no-argument void callback, runPauseOrOnDisposeEffect.
 */
public interface PauseOrDisposeEffect {
    void runPauseOrOnDisposeEffect();
}
