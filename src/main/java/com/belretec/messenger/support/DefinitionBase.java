package com.belretec.messenger.support;

/** Base of the definition types. */
public abstract class DefinitionBase {
}
