package com.belretec.messenger.support;

/**
 * What the measurement service is initialized with.
 */
public class InitParams {
}
