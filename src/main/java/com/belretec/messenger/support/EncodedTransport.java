/*
 * Mutable holder for the datatransport pieces one event type needs. The fields are public, unset
 * ones stay null, and nothing here sends anything.
 */
package com.belretec.messenger.support;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

/** A transport for one named event type: its context, encoding, payload transformer and sink. */
public final class EncodedTransport {
    public TransportContext target;
    public String name;
    public Encoding encoding;
    public Transformer transformer;
    public TransportSink sink;
}
