package com.belretec.messenger.support;

import java.io.IOException;

/** A response body whose source remembers the I/O failure met while it was read. */
public class ResponseSource {
    /** The failure the source met while being read, or null. */
    public IOException thrownException;
}
