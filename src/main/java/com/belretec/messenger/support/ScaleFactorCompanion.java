package com.belretec.messenger.support;

/**
 * Companion object of {@link ScaleFactor}; it carries no state of its own.
 */
public final class ScaleFactorCompanion {
}
