/*
 * Okio source wrapper that reads through its delegate and, when a read fails with an IOException,
 * stores that exception on the owning ResponseSource before rethrowing it.
 */
package com.belretec.messenger.support;

import java.io.IOException;

import okio.ForwardingSource;

public final class ErrorRecordingSource extends ForwardingSource {
    public final ResponseSource owner;

    public ErrorRecordingSource(ResponseSource owner, okio.Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final long read(okio.Buffer sink, long byteCount) throws IOException {
        try {
            // Other exceptions pass through without being recorded, and a later I/O failure
            // overwrites an earlier one on the owner.
            return super.read(sink, byteCount);
        } catch (Exception e) {
            // Remember I/O failures on the owner before passing them on.
            if (e instanceof IOException) {
                this.owner.thrownException = (IOException) e;
            }
            throw e;
        }
    }
}
