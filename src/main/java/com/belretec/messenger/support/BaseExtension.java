package com.belretec.messenger.support;

/** Base of the extension types. */
public abstract class BaseExtension {
}
