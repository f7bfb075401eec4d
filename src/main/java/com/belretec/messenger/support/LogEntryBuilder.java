/*
 * Builds a LogEntryMessage by setting its timestamp, name and value on the wrapped instance. Each
 * setter calls ensureMutable before writing, as protobuf-lite builders require.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class LogEntryBuilder extends GeneratedMessageLite.Builder {
    public final void setTimestamp(long j) {
        ensureMutable();
        LogEntryMessage.writeTimestamp((LogEntryMessage) this.instance, j);
    }

    public final void setName(String str) {
        ensureMutable();
        LogEntryMessage.writeName((LogEntryMessage) this.instance, str);
    }

    public final void setValue(String str) {
        ensureMutable();
        LogEntryMessage.writeValue((LogEntryMessage) this.instance, str);
    }

    public LogEntryBuilder(GeneratedMessageLite generatedMessage) {
        super(generatedMessage);
    }
}
