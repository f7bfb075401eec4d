/*
 * Holds a singleton and a ComposableLambdaHolder that wraps DefaultOptions.INSTANCE, both created
 * once when the class loads.
 */
package com.belretec.messenger.support;

public final class ConfigHolder4 {
    public static final ConfigHolder4 INSTANCE = new ConfigHolder4();
    public static final ComposableLambdaHolder DEFAULT_OPTIONS = new ComposableLambdaHolder(-1104060618, false, DefaultOptions.INSTANCE);
}
