/*
 * Holds one shared default ToggleSetting created with the value false.
 */
package com.belretec.messenger.support;

public abstract class SettingsDefaults {
    public static final ToggleSetting DEFAULT_SETTINGS = new ToggleSetting(false);
}
