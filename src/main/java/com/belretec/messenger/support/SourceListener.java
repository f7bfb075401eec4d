package com.belretec.messenger.support;

/** A listener that a binding holds beside its data source. */
public interface SourceListener {
}
