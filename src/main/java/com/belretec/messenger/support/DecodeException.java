/*
 * Checked IOException subtype that carries only a message string.
 */
package com.belretec.messenger.support;

import java.io.IOException;

public final class DecodeException extends IOException {
    public DecodeException(String str) {
        super(str);
    }
}
