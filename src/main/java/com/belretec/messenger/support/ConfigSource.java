package com.belretec.messenger.support;

/** Where a config reads its values from. */
public interface ConfigSource {
}
