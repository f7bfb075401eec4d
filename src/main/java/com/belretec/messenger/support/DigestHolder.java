/*
 * Pairs a MessageDigest with an OutputBuffer it creates itself; output() returns that same buffer
 * on every call.
 */
package com.belretec.messenger.support;

import java.security.MessageDigest;

public final class DigestHolder implements OutputProvider {
    public final OutputBuffer buffer = new OutputBuffer();
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final OutputBuffer output() {
        return this.buffer;
    }

}
