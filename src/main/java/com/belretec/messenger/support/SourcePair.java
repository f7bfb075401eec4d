/*
 * Immutable pairing of a source delegate with a content encoder, both marked non-null.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class SourcePair implements SourceElement {

    public final SourceDelegate first;

    public final ContentEncoder second;

    public SourcePair(@NotNull SourceDelegate first, @NotNull ContentEncoder second) {
        this.first = first;
        this.second = second;
    }
}
