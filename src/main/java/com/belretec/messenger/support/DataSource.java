package com.belretec.messenger.support;

/** A source of data that a binding holds. */
public interface DataSource {
}
