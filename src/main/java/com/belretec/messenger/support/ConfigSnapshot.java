package com.belretec.messenger.support;

/**
 * The state Crashlytics settings are made against.
 */
public class ConfigSnapshot {
}
