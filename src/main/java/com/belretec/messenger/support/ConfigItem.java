package com.belretec.messenger.support;

/** Marks an entry of a ConfigBundle. */
public interface ConfigItem {
}
