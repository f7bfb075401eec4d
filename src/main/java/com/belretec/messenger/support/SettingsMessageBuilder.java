/*
 * Builder for SettingsMessage4 with five fields, each tracked by one presence bit in bitField0.
 * buildPartial copies the fields and bits into a new message, and build also requires the result
 * to be initialized. mergeFrom combines a message into this builder field by field. Stream input
 * is parsed into a whole message and then merged, and a partly read message is still merged when
 * parsing fails.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class SettingsMessageBuilder extends AbstractBuilder implements BuilderInterface {
    /**
     * Presence bits: 1 unknownFields, 2 primaryValue, 4 secondaryValue, 8 tertiaryValue, 16
     * fallbackValue.
     */
    public int bitField0;
    /**
     * Unset fields start as the shared default instance, so the first merge into them simply takes
     * the other value.
     */
    public UnknownFieldSet2 unknownFields = UnknownFieldSet2.DEFAULT_INSTANCE;
    public SettingsValue primaryValue = SettingsValue.DEFAULT_INSTANCE;
    public SettingsValue secondaryValue = SettingsValue.DEFAULT_INSTANCE;
    public SettingsValue tertiaryValue = SettingsValue.DEFAULT_INSTANCE;
    public SettingsValue fallbackValue = SettingsValue.DEFAULT_INSTANCE;

    @Override
    public final Object clone() {
        // Copies by building a snapshot and merging it into a fresh builder, so only fields whose
        // bits are set carry over.
        SettingsMessageBuilder settingsMessageBuilder = new SettingsMessageBuilder();
        settingsMessageBuilder.mergeFrom(buildPartial());
        return settingsMessageBuilder;
    }

    @Override
    public final MessageLite build() {
        SettingsMessage4 buildPartial = buildPartial();
        // A message that fails isInitialized throws UninitializedMessageException instead of being
        // returned.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException(buildPartial);
    }

    @Override
    public final MessageType.Builder cloneBuilder() {
        // Same copy as clone, returned as a MessageType.Builder.
        SettingsMessageBuilder settingsMessageBuilder = new SettingsMessageBuilder();
        settingsMessageBuilder.mergeFrom(buildPartial());
        return settingsMessageBuilder;
    }

    @Override
    public final MessageType.Builder mergeFromInput(CodedInput2 codedInput2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        // Returns this so calls can be chained.
        mergeFromStream(codedInput2, extensionRegistry);
        return this;
    }

    @Override
    public final AbstractBuilder mergeFromMessage(GeneratedMessageBase generatedMessageBase) {
        // Throws ClassCastException when the message is not a SettingsMessage4.
        mergeFrom((SettingsMessage4) generatedMessageBase);
        return this;
    }

    public final SettingsMessage4 buildPartial() {
        // All five field values are copied whatever the bits say; only the bits record presence.
        // Example: bitField0 = 6 sets bits 2 and 4, so toBits starts at 1, is cleared to 0, and
        // ends at 6.
        SettingsMessage4 settingsMessage4 = new SettingsMessage4(this);
        int fromBits = this.bitField0;
        int toBits = 1;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        settingsMessage4.unknownFields = this.unknownFields;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        settingsMessage4.primaryValue = this.primaryValue;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        settingsMessage4.secondaryValue = this.secondaryValue;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        settingsMessage4.tertiaryValue = this.tertiaryValue;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        settingsMessage4.fallbackValue = this.fallbackValue;
        // The built message gets exactly the presence bits that were set in this builder.
        settingsMessage4.bitField0 = toBits;
        return settingsMessage4;
    }

    public final void mergeFrom(SettingsMessage4 settingsMessage4) {
        // Merging the default instance returns at once, which also skips appending its unknown
        // field bytes.
        if (settingsMessage4 == SettingsMessage4.DEFAULT_INSTANCE) {
            return;
        }
        // Each field follows the same rule: if the other message has it set, take it outright when
        // this builder lacks it or holds the default; otherwise merge the two. The bit is set
        // either way.
        if ((settingsMessage4.bitField0 & 1) == 1) {
            UnknownFieldSet2 other = settingsMessage4.unknownFields;
            UnknownFieldSet2 current;
            if ((this.bitField0 & 1) != 1 || (current = this.unknownFields) == UnknownFieldSet2.DEFAULT_INSTANCE) {
                this.unknownFields = other;
            } else {
                // Merges the current unknown fields first and the other's second, so the other's
                // entries are applied on top.
                UnknownFieldSetBuilder2 builder = new UnknownFieldSetBuilder2();
                builder.mergeFrom(current);
                builder.mergeFrom(other);
                this.unknownFields = builder.buildPartial();
            }
            this.bitField0 |= 1;
        }
        if ((settingsMessage4.bitField0 & 2) == 2) {
            SettingsValue other = settingsMessage4.primaryValue;
            SettingsValue current;
            if ((this.bitField0 & 2) != 2 || (current = this.primaryValue) == SettingsValue.DEFAULT_INSTANCE) {
                this.primaryValue = other;
            } else {
                // Starts from the current value and merges the other's on top, so fields set in
                // the other win.
                SettingsValueBuilder builder = SettingsValue.newBuilder(current);
                builder.mergeFrom(other);
                this.primaryValue = builder.buildPartial();
            }
            this.bitField0 |= 2;
        }
        if ((settingsMessage4.bitField0 & 4) == 4) {
            SettingsValue other = settingsMessage4.secondaryValue;
            SettingsValue current;
            if ((this.bitField0 & 4) != 4 || (current = this.secondaryValue) == SettingsValue.DEFAULT_INSTANCE) {
                this.secondaryValue = other;
            } else {
                SettingsValueBuilder builder = SettingsValue.newBuilder(current);
                builder.mergeFrom(other);
                this.secondaryValue = builder.buildPartial();
            }
            this.bitField0 |= 4;
        }
        if ((settingsMessage4.bitField0 & 8) == 8) {
            SettingsValue other = settingsMessage4.tertiaryValue;
            SettingsValue current;
            if ((this.bitField0 & 8) != 8 || (current = this.tertiaryValue) == SettingsValue.DEFAULT_INSTANCE) {
                this.tertiaryValue = other;
            } else {
                SettingsValueBuilder builder = SettingsValue.newBuilder(current);
                builder.mergeFrom(other);
                this.tertiaryValue = builder.buildPartial();
            }
            this.bitField0 |= 8;
        }
        if ((settingsMessage4.bitField0 & 16) == 16) {
            SettingsValue other = settingsMessage4.fallbackValue;
            SettingsValue current;
            if ((this.bitField0 & 16) != 16 || (current = this.fallbackValue) == SettingsValue.DEFAULT_INSTANCE) {
                this.fallbackValue = other;
            } else {
                SettingsValueBuilder builder = SettingsValue.newBuilder(current);
                builder.mergeFrom(other);
                this.fallbackValue = builder.buildPartial();
            }
            this.bitField0 |= 16;
        }
        // Appends the other message's unknownFieldBytes after this builder's own.
        this.unknownFieldBytes = this.unknownFieldBytes.concat(settingsMessage4.unknownFieldBytes);
    }

    public final void mergeFromStream(CodedInput2 codedInput2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        SettingsMessage4 unfinished = null;
        SettingsMessage4 parsed;
        try {
            try {
                // Dereferences PARSER, which throws NullPointerException if it is null, before the
                // message is parsed by its constructor.
                SettingsMessage4.PARSER.getClass();
                parsed = new SettingsMessage4(codedInput2, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Takes the partly parsed message carried in the exception's field d.
                unfinished = (SettingsMessage4) e.d;
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was read before the failure.
            if (unfinished != null) {
                mergeFrom(unfinished);
            }
            // Rethrows the original failure after the partial merge, so callers still see the
            // error.
            throw th;
        }
        // On success the whole parsed message is merged in.
        mergeFrom(parsed);
    }

    @Override
    public final MessageBuilderBase mergeFrom(CodedInput2 codedInput2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        // Stream merge returned as MessageBuilderBase, again returning this for chaining.
        mergeFromStream(codedInput2, extensionRegistry);
        return this;
    }
}
