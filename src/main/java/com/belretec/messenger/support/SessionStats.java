/*
 * Protobuf lite message with start and end times, input and output byte counts and a sample count.
 * It keeps a shared default instance and a lazily made parser, and dynamicMethod answers the
 * runtime's requests by selector.
 */
package com.belretec.messenger.support;

public final class SessionStats extends LiteMessageBase {
    private static final SessionStats DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    /**
     * Presence bits: the setters mark startTimeMs with 2, endTimeMs with 4, inputBytes with 8 and
     * outputBytes with 0x10, so setting start and end yields 6.
     */
    private int bitField0;
    private long endTimeMs;
    private long inputBytes;
    private long outputBytes;
    private int sampleCount;
    private long startTimeMs;

    public static void setStartTimeMs(SessionStats sessionStats, long startTimeMs) {
        sessionStats.bitField0 |= 2;
        sessionStats.startTimeMs = startTimeMs;
    }

    /**
     * Calls dynamicMethod with selector 5 and casts the result to RequestWrapper.
     */
    public static RequestWrapper newBuilder() {
        return (RequestWrapper) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static void setEndTimeMs(SessionStats sessionStats, long endTimeMs) {
        sessionStats.bitField0 |= 4;
        sessionStats.endTimeMs = endTimeMs;
    }

    public static void setInputBytes(SessionStats sessionStats, long inputBytes) {
        sessionStats.bitField0 |= 8;
        sessionStats.inputBytes = inputBytes;
    }

    public static void setOutputBytes(SessionStats sessionStats, long outputBytes) {
        sessionStats.bitField0 |= 0x10;
        sessionStats.outputBytes = outputBytes;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The selector is translated through MethodSwitchMap.indices at i - 1 before the switch,
        // and results with no case throw UnsupportedOperationException.
        switch (MethodSwitchMap.indices[i - 1]) {
            case 1:
                return new SessionStats();
            case 2:
                return new RequestWrapper(getDefaultInstance());
            case 3:
                return new MessageLayoutInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifiers.enumVerifier, "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Object parser = PARSER;
                // Double-checked locking: the volatile PARSER is read without a lock, then
                // rechecked under the class lock so only one DefaultParser is ever stored.
                if (parser == null) {
                    synchronized (SessionStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessageBase.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = (MessageParser2) parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        SessionStats sessionStats = new SessionStats();
        DEFAULT_INSTANCE = sessionStats;
        // The static block creates DEFAULT_INSTANCE and registers it with LiteMessageBase before
        // any getter can return it.
        LiteMessageBase.registerDefaultInstance(SessionStats.class, sessionStats);
    }

    public static SessionStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
