package com.belretec.messenger.support;

/** Base of the style variants. */
public abstract class StyleVariant {
}
