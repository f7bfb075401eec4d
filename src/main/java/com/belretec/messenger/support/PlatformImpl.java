package com.belretec.messenger.support;

/** The platform implementation that {@link VersionDependentHelper} picks by SDK level. */
public abstract class PlatformImpl {
}
