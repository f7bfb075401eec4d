package com.belretec.messenger.support;

/** Base of the search config kinds. */
public abstract class SearchConfigKind {
}
