/*
 * Collects the fields of a backend transport context and builds it only once backendName and
 * priority are set.
 */
package com.belretec.messenger.support;

public final class BackendBuilder extends TransportContext.Builder {
    public String backendName;
    public byte[] payload;
    public Priority priority;

    public final BackendTransportContext build() {
        // Each missing name is appended with a leading space, so missing both gives "Missing
        // required properties: backendName priority". payload may stay null.
        String str = this.backendName == null ? " backendName" : "";
        if (this.priority == null) {
            str = str.concat(" priority");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new BackendTransportContext(this.backendName, this.payload, this.priority);
    }
}
