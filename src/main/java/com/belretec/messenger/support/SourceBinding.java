package com.belretec.messenger.support;

/** A binding of a data source (and its listener). */
public interface SourceBinding {
}
