/*
 * Accumulates fields for a RecordMessage in the protobuf-lite builder style. Scalar fields are
 * overwritten, nested records are replaced or field-merged, and repeated lists are shared until
 * the builder has to append to them. Presence and list ownership are tracked in bitField0. Parsing
 * from a CodedInput goes through mergeFrom as well, and build adds the initialization check that
 * buildPartial skips.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class RecordMessageBuilder extends AbstractMessageBuilder {
    /**
     * Builder bits are 1 version, 2 flags, 4 items owned, 8 options, 16 kind, 32 extensions, 64
     * position, 128 subItems owned, and 256 extras owned. An owned bit means the list is the
     * builder's private ArrayList and may be appended to in place.
     */
    public int bitField0;
    public int flags;
    public NestedRecord options = NestedRecord.DEFAULT_INSTANCE;
    public int kind;
    public NestedRecord extensions = NestedRecord.DEFAULT_INSTANCE;
    public int position;
    /**
     * Starts at 6 and is always copied into the message, but it is marked present there only when
     * bit 1 is set.
     */
    public int version = 6;
    public List items = Collections.emptyList();
    public List subItems = Collections.emptyList();
    public List extras = Collections.emptyList();

    @Override
    public final Object clone() {
        // The copy goes through buildPartial, which freezes this builder's lists and clears their
        // owned bits. The clone and this builder may then share those lists, and each copies a
        // list before its next append.
        RecordMessageBuilder builder = new RecordMessageBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final LiteMessage build() {
        RecordMessage partial = buildPartial();
        if (partial.isInitialized()) {
            return partial;
        }
        // buildPartial on its own never performs this check, so only build rejects an
        // uninitialized result.
        throw new UninitializedMessageException(partial);
    }

    @Override
    public final AbstractLiteMessage.Builder cloneBuilder() {
        RecordMessageBuilder builder = new RecordMessageBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final AbstractLiteMessage.Builder mergeFromInput(CodedInput input, gi0 registry) throws InvalidProtocolBufferException {
        mergeFromStream(input, registry);
        return this;
    }

    @Override
    public final AbstractBuilder mergeMessage(GeneratedMessageBase message) {
        // Only a RecordMessage is accepted; any other message type fails the cast.
        mergeFrom((RecordMessage) message);
        return this;
    }

    // Copies the builder state into a message, translating the builder's presence bits
    public final RecordMessage buildPartial() {
        RecordMessage message = new RecordMessage(this);
        int builderBits = this.bitField0;
        // Message presence bits are the builder's scalar and nested bits packed down, so builder
        // bits 8, 16, 32 and 64 become message bits 4, 8, 16 and 32. For example, builder bits 75
        // (1+2+8+64) yield message bits 39 (1+2+4+32).
        int messageBits = 1;
        if ((builderBits & 1) != 1) {
            messageBits = 0;
        }
        message.version = this.version;
        if ((builderBits & 2) == 2) {
            messageBits |= 2;
        }
        message.flags = this.flags;
        // An owned list is wrapped unmodifiable and its owned bit is cleared, so the message
        // receives a list the builder will not append to again; a later mergeFrom copies it first.
        if ((builderBits & 4) == 4) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -5;
        }
        message.items = this.items;
        if ((builderBits & 8) == 8) {
            messageBits |= 4;
        }
        message.options = this.options;
        if ((builderBits & 16) == 16) {
            messageBits |= 8;
        }
        message.kind = this.kind;
        if ((builderBits & 32) == 32) {
            messageBits |= 16;
        }
        message.extensions = this.extensions;
        if ((builderBits & 64) == 64) {
            messageBits |= 32;
        }
        message.position = this.position;
        // Bit 128 and bit 256 are untouched by the items step above, so reading bitField0 again
        // sees the same values as builderBits.
        if ((this.bitField0 & 128) == 128) {
            this.subItems = Collections.unmodifiableList(this.subItems);
            this.bitField0 &= -129;
        }
        message.subItems = this.subItems;
        if ((this.bitField0 & 256) == 256) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField0 &= -257;
        }
        message.extras = this.extras;
        message.bitField0 = messageBits;
        return message;
    }

    public final void mergeFrom(RecordMessage message) {
        NestedRecord currentOptions;
        // Merging the default instance changes nothing, so it returns before touching any field.
        if (message == RecordMessage.DEFAULT_INSTANCE) {
            return;
        }
        int presentBits = message.bitField0;
        if ((presentBits & 1) == 1) {
            int newVersion = message.version;
            this.bitField0 |= 1;
            this.version = newVersion;
        }
        if ((presentBits & 2) == 2) {
            int newFlags = message.flags;
            this.bitField0 |= 2;
            this.flags = newFlags;
        }
        // An empty incoming list leaves the builder's list alone. An empty builder list takes the
        // message's list without owning it; otherwise the builder copies into its own ArrayList
        // before appending. For example, builder [a] and message [b, c] give a new list [a, b, c]
        // with bit 4 set.
        if (!message.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = message.items;
                this.bitField0 &= -5;
            } else {
                if ((this.bitField0 & 4) != 4) {
                    this.items = new ArrayList(this.items);
                    this.bitField0 |= 4;
                }
                this.items.addAll(message.items);
            }
        }
        if ((message.bitField0 & 4) == 4) {
            NestedRecord newOptions = message.options;
            // The nested record is replaced when the builder has none or only the default
            // instance. When both sides hold data, it is field-merged through a
            // NestedRecordBuilder.
            if ((this.bitField0 & 8) != 8 || (currentOptions = this.options) == NestedRecord.DEFAULT_INSTANCE) {
                this.options = newOptions;
            } else {
                NestedRecordBuilder newBuilder = NestedRecord.newBuilder(currentOptions);
                newBuilder.mergeFrom(newOptions);
                this.options = newBuilder.buildPartial();
            }
            this.bitField0 |= 8;
        }
        // Message bits 8, 16 and 32 map back to builder bits 16, 32 and 64.
        int laterBits = message.bitField0;
        if ((laterBits & 8) == 8) {
            int newKind = message.kind;
            this.bitField0 |= 16;
            this.kind = newKind;
        }
        if ((laterBits & 16) == 16) {
            NestedRecord newExtensions = message.extensions;
            NestedRecord currentExtensions = this.extensions;
            if ((this.bitField0 & 32) != 32 || currentExtensions == NestedRecord.DEFAULT_INSTANCE) {
                this.extensions = newExtensions;
            } else {
                NestedRecordBuilder newBuilder2 = NestedRecord.newBuilder(currentExtensions);
                newBuilder2.mergeFrom(newExtensions);
                this.extensions = newBuilder2.buildPartial();
            }
            this.bitField0 |= 32;
        }
        if ((message.bitField0 & 32) == 32) {
            int newPosition = message.position;
            this.bitField0 |= 64;
            this.position = newPosition;
        }
        if (!message.subItems.isEmpty()) {
            if (this.subItems.isEmpty()) {
                this.subItems = message.subItems;
                this.bitField0 &= -129;
            } else {
                if ((this.bitField0 & 128) != 128) {
                    this.subItems = new ArrayList(this.subItems);
                    this.bitField0 |= 128;
                }
                this.subItems.addAll(message.subItems);
            }
        }
        if (!message.extras.isEmpty()) {
            if (this.extras.isEmpty()) {
                this.extras = message.extras;
                this.bitField0 &= -257;
            } else {
                if ((this.bitField0 & 256) != 256) {
                    this.extras = new ArrayList(this.extras);
                    this.bitField0 |= 256;
                }
                this.extras.addAll(message.extras);
            }
        }
        // Extension fields are merged last, and the message's unknown fields are appended after
        // the builder's own.
        mergeExtensionFields(message);
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }

    // On a parse failure the partially read message is still merged before rethrowing
    public final void mergeFromStream(CodedInput input, gi0 registry) throws InvalidProtocolBufferException {
        // Only InvalidProtocolBufferException supplies a partial message. Any other throwable
        // reaches the outer catch with partial still null and is rethrown without a merge.
        RecordMessage partial = null;
        RecordMessage parsed;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                RecordMessage.PARSER.getClass();
                parsed = new RecordMessage(input, registry);
            } catch (InvalidProtocolBufferException e) {
                partial = (RecordMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        // A full parse is merged only after the constructor returns, so the builder is left
        // untouched if construction throws anything other than InvalidProtocolBufferException.
        mergeFrom(parsed);
    }

    @Override
    public final MessageBuilderBase readFrom(CodedInput input, gi0 registry) throws InvalidProtocolBufferException {
        mergeFromStream(input, registry);
        return this;
    }
}
