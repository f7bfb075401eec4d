package com.belretec.messenger.support;

public final class LogEntryBuilder extends MessageBuilder4 {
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

    public LogEntryBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
