/*
 * Accumulates header, body, footer and entries and produces MessageData from them. Messages and
 * parsed streams enter through mergeFrom, which replaces or merges each present part and appends
 * entries. buildPartial copies the parts into a new MessageData, and build also demands
 * isInitialized. The shared bits field records which parts are set and whether this builder owns
 * entries, and buildPartial freezes that list so a built message never sees later appends.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class MessageBuilder extends AbstractMessageBuilder {
    // Presence bits: 1 header, 2 body, 4 footer; 8 means entries is a private mutable copy.
    public int bits;
    /**
     * Defaults are shared instances; mergeFrom compares against them by identity to choose between
     * replacing and merging.
     */
    public HeaderData header = HeaderData.DEFAULT_INSTANCE;
    public BodyData body = BodyData.DEFAULT_INSTANCE;
    public FooterData footer = FooterData.DEFAULT_INSTANCE;
    /**
     * Starts as the shared empty list and is appended to only after being copied into a new
     * ArrayList with bit 8 set.
     */
    public List entries = Collections.emptyList();

    @Override
    public final Object clone() {
        // Snapshots state through buildPartial and merges it into a fresh builder; both builders
        // then share the frozen entries list until one appends and copies it.
        MessageBuilder messageBuilder = new MessageBuilder();
        messageBuilder.mergeFrom(buildPartial());
        return messageBuilder;
    }

    @Override
    public final MessageLite build() {
        // Throws UninitializedMessageException carrying the partial message when isInitialized is
        // false.
        MessageData buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException(buildPartial);
    }

    @Override
    public final MessageBase.Builder newBuilderForType() {
        // Returns a builder preloaded with the current state, the same way clone does.
        MessageBuilder messageBuilder = new MessageBuilder();
        messageBuilder.mergeFrom(buildPartial());
        return messageBuilder;
    }

    @Override
    public final MessageBase.Builder mergeFromInput(CodedInput2 codedInput2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        mergeFromStream(codedInput2, extensionRegistry);
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase generatedMessageBase) {
        mergeFrom((MessageData) generatedMessageBase);
        return this;
    }

    public final MessageData buildPartial() {
        MessageData messageData = new MessageData(this);
        // Builder bits 1, 2 and 4 carry into bitField unchanged and bit 8 is dropped; for example
        // bits 13 (1|4|8) gives bitField 5.
        int i = this.bits;
        int i2 = 1;
        if ((i & 1) != 1) {
            i2 = 0;
        }
        HeaderData headerData = this.header;
        messageData.header = headerData;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        BodyData bodyData = this.body;
        messageData.body = bodyData;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        FooterData footerData = this.footer;
        messageData.footer = footerData;
        // Freezes an owned list and clears bit 8, so the message gets an unmodifiable list and the
        // next append in mergeFrom copies again.
        if ((i & 8) == 8) {
            this.entries = Collections.unmodifiableList(this.entries);
            this.bits &= -9;
        }
        List list = this.entries;
        messageData.entries = list;
        messageData.bitField = i2;
        return messageData;
    }

    public final void mergeFrom(MessageData messageData) {
        // Returning early skips extension and unknown fields as well.
        if (messageData == MessageData.DEFAULT_INSTANCE) {
            return;
        }
        if ((messageData.bitField & 1) == 1) {
            HeaderData headerData = messageData.header;
            // Adopts the incoming header when none is set or the default is held; otherwise merges
            // the existing header and then the incoming one through a HeaderBuilder.
            if ((this.bits & 1) != 1 || this.header == HeaderData.DEFAULT_INSTANCE) {
                this.header = headerData;
            } else {
                HeaderBuilder headerBuilder = new HeaderBuilder();
                HeaderData headerData2 = this.header;
                headerBuilder.mergeFrom(headerData2);
                headerBuilder.mergeFrom(headerData);
                this.header = headerBuilder.buildPartial();
            }
            this.bits |= 1;
        }
        if ((messageData.bitField & 2) == 2) {
            BodyData bodyData = messageData.body;
            // Same replace-or-merge rule as the header.
            if ((this.bits & 2) != 2 || this.body == BodyData.DEFAULT_INSTANCE) {
                this.body = bodyData;
            } else {
                BodyBuilder bodyBuilder = new BodyBuilder();
                bodyBuilder.mergeFrom(this.body);
                bodyBuilder.mergeFrom(bodyData);
                this.body = bodyBuilder.buildPartial();
            }
            this.bits |= 2;
        }
        if ((messageData.bitField & 4) == 4) {
            FooterData footerData = messageData.footer;
            if ((this.bits & 4) != 4 || this.footer == FooterData.DEFAULT_INSTANCE) {
                this.footer = footerData;
            } else {
                FooterBuilder footerBuilder = new FooterBuilder();
                footerBuilder.mergeFrom(this.footer);
                footerBuilder.mergeFrom(footerData);
                this.footer = footerBuilder.buildPartial();
            }
            this.bits |= 4;
        }
        // Entries are appended after the existing ones, so 2 existing plus 3 incoming gives 5; a
        // builder with no entries adopts the incoming list and clears bit 8 because that list is
        // not its own.
        if (!messageData.entries.isEmpty()) {
            if (this.entries.isEmpty()) {
                this.entries = messageData.entries;
                this.bits &= -9;
            } else {
                // Copy before the first append so a frozen or borrowed list is never modified.
                if ((this.bits & 8) != 8) {
                    this.entries = new ArrayList(this.entries);
                    this.bits |= 8;
                }
                this.entries.addAll(messageData.entries);
            }
        }
        mergeExtensionFields(messageData);
        this.unknownFields = this.unknownFields.concat(messageData.unknownFields);
    }

    public final void mergeFromStream(CodedInput2 codedInput2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        // Stays null unless an InvalidProtocolBufferException carries an unfinished message, so
        // other failures merge nothing before rethrowing.
        MessageData messageData = null;
        MessageData messageData2;
        try {
            try {
                MessageData.PARSER.getClass();
                messageData2 = new MessageData(codedInput2, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                messageData = (MessageData) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was parsed before the failure.
            if (messageData != null) {
                mergeFrom(messageData);
            }
            throw th;
        }
        mergeFrom(messageData2);
    }

    @Override
    public final MessageBuilderBase mergeFrom(CodedInput2 codedInput2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        mergeFromStream(codedInput2, extensionRegistry);
        return this;
    }
}
