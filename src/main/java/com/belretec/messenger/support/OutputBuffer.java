package com.belretec.messenger.support;

/** The buffer an {@link OutputProvider} writes to. */
public final class OutputBuffer {
}
