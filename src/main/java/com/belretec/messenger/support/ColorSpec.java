package com.belretec.messenger.support;

/** A colour specification; {@link Default} is the default one. */
public interface ColorSpec {

    /** The default colour specification. */
    final class Default implements ColorSpec {
    }
}
