/*
 * Gives static access to the shared default ConfigValue.
 */
package com.belretec.messenger.support;

public abstract class ConstantsHolder {
    public static final ConfigValue getDefault() {
        final ConfigValue value = ConfigValue.defaultValue;
        return value;
    }
}
