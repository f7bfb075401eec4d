package com.belretec.messenger.support;

/** Handles a threshold that config holders keep. */
public interface ThresholdHandler {
}
