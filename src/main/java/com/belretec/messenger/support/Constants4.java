/*
 * Holds one shared ColorSpec.Default instance, created when the interface is initialised.
 */
package com.belretec.messenger.support;

public interface Constants4 {
    public static final ColorSpec.Default DEFAULT = new ColorSpec.Default();
}
