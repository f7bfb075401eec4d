/*
 * Creates transports that all share one context and one sink, but only for encodings in the set
 * supplied at construction. forItem checks the encoding first and throws before building anything.
 * It then fills a new EncodedTransport with the given name, encoding and transformer, plus the
 * shared target and sink.
 */
package com.belretec.messenger.support;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Set;

public final class EncoderFactory implements TransportSource {
    public final Set pixelsGreaterAbs;
    public final TransportContext mApiPixelsAbsMinimum;
    public final TransportSink allClustersItem;

    public EncoderFactory(Set set, TransportContext transportTarget, TransportSink transportSink) {
        this.pixelsGreaterAbs = set;
        this.mApiPixelsAbsMinimum = transportTarget;
        this.allClustersItem = transportSink;
    }

    public final EncodedTransport forItem(String str, Encoding payloadEncoding, Transformer transformer) {
        Set set = this.pixelsGreaterAbs;
        // An unsupported encoding throws IllegalArgumentException, and the message lists every
        // supported encoding.
        if (!set.contains(payloadEncoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", payloadEncoding, set));
        }
        TransportSink sink = this.allClustersItem;
        TransportContext target = this.mApiPixelsAbsMinimum;
        // Each call returns a new transport object; only the target and the sink are shared
        // between transports.
        EncodedTransport transport = new EncodedTransport();
        transport.target = target;
        transport.name = str;
        transport.encoding = payloadEncoding;
        transport.transformer = transformer;
        transport.sink = sink;
        return transport;
    }
}
