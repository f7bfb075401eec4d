/*
 * Exposes DefaultSettings.DEFAULT through a single static field set at class load.
 */
package com.belretec.messenger.support;

public abstract class DefaultConfig {

    public static final DefaultSettings defaultConfig = DefaultSettings.DEFAULT;
}
