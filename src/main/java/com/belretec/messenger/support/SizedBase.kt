/*
 * Base for Sized types with a fixed size; loader and settings are constructor parameters only.
 */
package com.belretec.messenger.support

abstract class SizedBase(
    final override val size: Int,
    loader: Loader,
    settings: LoaderSettings
) : Sized {

    /**
     * Fills settings with a fresh default LoaderSettings.
     */
    @LegacyConstructor
    constructor(size: Int, loader: Loader) : this(size, loader, LoaderSettings())
}
