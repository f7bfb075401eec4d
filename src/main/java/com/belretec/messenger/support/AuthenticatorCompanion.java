package com.belretec.messenger.support;

/** The companion of {@link Authenticator}. */
public final class AuthenticatorCompanion {
}
