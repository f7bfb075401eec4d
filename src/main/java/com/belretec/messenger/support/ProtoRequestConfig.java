/*
 * A protobuf-lite message with a handler, retry count, settings, options and an enabled flag,
 * created through ProtoRequestConfigBuilder. dynamicMethod maps runtime codes through
 * ProtoRequestConfigMethodMap.ORDER, then returns a new message, a builder, schema info, the
 * default instance, a lazily built parser, the byte 1 or null. Any other mapped code throws
 * UnsupportedOperationException.
 */
package com.belretec.messenger.support;

public final class ProtoRequestConfig extends MessageBase {
    private static final ProtoRequestConfig DEFAULT_INSTANCE;
    private static volatile Parser parser;
    /**
     * setHandler turns on the 4 bit and leaves the other bits as they are.
     */
    private int bitField;
    private SessionMessage handler;
    private int retryCount;
    private ProtoSettings settings;
    private ProtoMessage4 options;
    private boolean enabled;

    static {
        ProtoRequestConfig instance = new ProtoRequestConfig();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(ProtoRequestConfig.class, instance);
    }

    public static void setHandler(ProtoRequestConfig config, SessionMessage value) {
        // Throws NullPointerException for a null config before any field is written.
        config.getClass();
        config.handler = value;
        // ORing keeps the other bits, so setting the handler twice leaves the same mask.
        config.bitField |= 4;
    }

    public static ProtoRequestConfigBuilder newBuilder() {
        // Raw code 5 first passes through ORDER[4]; the cast holds only if that entry selects the
        // builder case 2.
        return (ProtoRequestConfigBuilder) ((MessageBuilderBase) ProtoRequestConfig.DEFAULT_INSTANCE.dynamicMethod(5));
    }

    public static ProtoRequestConfig getDefaultInstance() {
        return ProtoRequestConfig.DEFAULT_INSTANCE;
    }

    @Override  // com.belretec.messenger.support.MessageBase
    public final Object dynamicMethod(int method) {
        // Method codes are translated through a lookup table before dispatch.
        switch(ProtoRequestConfigMethodMap.ORDER[method - 1]) {
            case 1: {
                return new ProtoRequestConfig();
            }
            case 2: {
                return new ProtoRequestConfigBuilder(ProtoRequestConfig.getDefaultInstance());
            }
            case 3: {
                return new ProtoMessageInfo(ProtoRequestConfig.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            }
            case 4: {
                return ProtoRequestConfig.DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking: an unsynchronized read, then a recheck under the class
                // lock, so only one Factory is built.
                Object result = ProtoRequestConfig.parser;
                if(result == null) {
                    synchronized(ProtoRequestConfig.class) {
                        result = ProtoRequestConfig.parser;
                        if(result == null) {
                            result = new MessageBase.Factory(ProtoRequestConfig.DEFAULT_INSTANCE);
                            // Writing the volatile field publishes the finished Factory to other
                            // threads.
                            ProtoRequestConfig.parser = ((Parser)result);
                        }
                    }
                }
                return result;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
}
