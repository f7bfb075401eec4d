package com.belretec.messenger.support;

/** Base of the config variants. */
public abstract class ConfigVariant {
}
