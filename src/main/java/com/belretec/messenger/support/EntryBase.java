package com.belretec.messenger.support;

/** Base of the entry types. */
public abstract class EntryBase {
}
