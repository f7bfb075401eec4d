/*
 * Holds one shared ToggleConfig, created with false when the class initializes.
 */
package com.belretec.messenger.support;

public abstract class Constants {
    public static final ToggleConfig defaultConfig = new ToggleConfig(false);
}
