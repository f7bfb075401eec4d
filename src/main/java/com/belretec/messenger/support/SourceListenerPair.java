/*
 * Binds a DataSource to an optional SourceListener. The one-argument constructor leaves the
 * listener null, so code that reads listener must allow for null.
 */
package com.belretec.messenger.support;

public final class SourceListenerPair implements SourceBinding {
    public final DataSource source;
    public final SourceListener listener;

    public SourceListenerPair(DataSource dataSource) {
        this(dataSource, null);
    }

    public SourceListenerPair(DataSource dataSource, SourceListener sourceListener) {
        this.listener = sourceListener;
        this.source = dataSource;
    }
}
