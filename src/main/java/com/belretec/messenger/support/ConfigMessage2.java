/*
 * Defines a lite protobuf message with a settings sub-message, a metadata sub-message, a text
 * string and an enabled flag, plus presence bits in bitField0_. One shared default instance is
 * built and registered when the class loads, and dispatch serves that instance, new instances,
 * builders, schema info and a lazily built parser, chosen by request code.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigMessage2 extends GeneratedMessageLite {

    /**
     * Shared by getDefaultInstance, defaultInstance and every dispatch branch that needs a
     * template; being static final, it is never replaced after class init.
     */
    private static final ConfigMessage2 DEFAULT_INSTANCE;

    private int bitField0_;
    private SettingsMessage settings;
    private MetadataMessage metadata;
    private String text_ = "";
    private boolean enabled_;

    static {
        ConfigMessage2 configMessage = new ConfigMessage2();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage2.class, configMessage);
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes the text and sets bit value 8 in bitField0_, so afterwards hasBit3 returns true; for
     * example flags 0 become 8, and flags 3 become 11.
     */
    public static void setText(ConfigMessage2 message, String text) {
        message.bitField0_ |= 8;
        message.text_ = text;
    }

    @Override // com.belretec.messenger.support.GeneratedMessage
    public final Object dispatch(int i) {
        // The request code is looked up in MessageTypeTable.indices at i - 1, so i must be at
        // least 1 and within the table; a looked-up value outside 1 to 6 ends in the
        // NullPointerException thrown at the end.
        switch (MessageTypeTable.indices[i - 1]) {
            case 1:
                return new ConfigMessage2();
            case 2:
                return new ConfigBuilder2(DEFAULT_INSTANCE);
            case 3:
                Object[] fieldNames = {
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                ConfigMessage2 registry = DEFAULT_INSTANCE;
                return new RawMessageInfo(registry, "", fieldNames);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageSchema parser = PARSER;
                // The parser is created at most once: the unlocked read skips the lock once PARSER
                // is set, the second read under the class lock stops two threads from both
                // creating one, and the volatile field makes the result visible to other threads.
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;

            case 6:
                return (byte) 1;
        }
        throw null;
    }

    /**
     * Never returns null, since an unset field yields the shared SettingsMessage default;
     * getMetadata follows the same rule.
     */
    public final SettingsMessage getSettings() {
        SettingsMessage settings = this.settings;
        return settings == null ? SettingsMessage.getDefaultInstance() : settings;
    }

    public final MetadataMessage getMetadata() {
        MetadataMessage metadata = this.metadata;
        return metadata == null ? MetadataMessage.getDefaultInstance() : metadata;
    }

    public final String getText() {
        return this.text_;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean hasBit0() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasBit1() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasBit2() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasBit3() {
        return (this.bitField0_ & 8) != 0;
    }

    private static volatile MessageSchema PARSER;

    public static ConfigMessage2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
