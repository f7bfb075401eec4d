package com.belretec.messenger.support;

/** The session a {@link LaunchRequest} belongs to. */
public interface Session2 {
}
