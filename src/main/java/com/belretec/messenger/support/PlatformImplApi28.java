package com.belretec.messenger.support;

/** The platform implementation for API 28 and above. */
public final class PlatformImplApi28 extends PlatformImpl {
}
