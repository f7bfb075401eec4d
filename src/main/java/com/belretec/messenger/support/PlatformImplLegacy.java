package com.belretec.messenger.support;

/** The platform implementation below API 28. */
public final class PlatformImplLegacy extends PlatformImpl {
}
