/*
 * Immutable pair of a config source and a namespace string, both fixed at construction and exposed
 * as public final fields.
 */
package com.belretec.messenger.support;

/**
 * The handler of the "internal.remoteConfig" command: the config it reads and its namespace.
 */
public final class RemoteConfigHandler {
    public final ConfigSource config;
    public final String namespace;

    public RemoteConfigHandler(ConfigSource config, String namespace) {
        this.config = config;
        this.namespace = namespace;
    }
}
