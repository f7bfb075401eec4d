/*
 * Protocol-buffer style message holding one repeated field of nested messages under field number
 * 1. The parsing constructor reads tags until input ends, collecting each field-1 payload into
 * items and copying other fields into unknownFields, then freezes the list. getSerializedSize
 * caches the sum of item and unknown-field sizes, and writeTo fills that cache before emitting the
 * items followed by the unknown fields. Builders from newBuilderForType start empty, while
 * toBuilder and toItemListBuilder merge in this message.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public final class ItemListMessage extends GeneratedMessageBase implements BuilderInterface {
    public static final ItemListMessage DEFAULT_INSTANCE;
    public static final MessageParser PARSER;
    public List items;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public UnknownFieldData unknownFields;

    static {
        // The shared default instance gets the immutable empty list, so reads of an unset message
        // see zero items.
        PARSER = new MessageParser(28);
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        itemListMessage.items = Collections.emptyList();
    }

    public ItemListMessage() {
        // -1 in both caches means not yet computed; each fills lazily on its first call.
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldData.EMPTY;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int iComputeMessageSize = 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            // Each item is sized as a nested message under field number 1.
            iComputeMessageSize += CodedWriter.computeMessageSize(1, (MessageLite) this.items.get(i2));
        }
        int size = this.unknownFields.size() + iComputeMessageSize;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // No required fields are checked, so the first call caches 1 and every call returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageBuilderBase newBuilderForType() {
        return new ItemListMessageBuilder();
    }

    @Override
    public final MessageBuilderBase toBuilder() {
        ItemListMessageBuilder builder = new ItemListMessageBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    public final ItemListMessageBuilder toItemListBuilder() {
        ItemListMessageBuilder builder = new ItemListMessageBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedWriter codedWriter) {
        // Called for its side effect of filling the size cache before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            // Items are written in list order, then the unknown fields, matching the order
            // getSerializedSize counts them.
            codedWriter.writeMessage(1, (MessageLite) this.items.get(i));
        }
        codedWriter.writeUnknownFields(this.unknownFields);
    }

    public ItemListMessage(CodedInput2 codedInput2, ExtensionLookup extensionRegistry) {
        try {
            int i;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.items = Collections.emptyList();
            UnknownFieldSetBuilder unknownFieldSetBuilder = new UnknownFieldSetBuilder();
            // Unrecognized fields are re-encoded into this builder so they are kept in
            // unknownFields and written back out by writeTo.
            CodedWriter codedWriterNewInstance = CodedWriter.newInstance(unknownFieldSetBuilder, 1);
            boolean z = false;
            int i2 = 0;
            while (true) {
                if (!z) {
                    i = i2;
                    try {
                        try {
                            int tag = codedInput2.readTag();
                            // Tag 0 signals end of input and ends the loop.
                            if (tag != 0) {
                                // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) |
                                // 2 = 10.
                                if (tag == 10) {
                                    // Bit 1 records that the shared empty list was replaced by a
                                    // mutable ArrayList, which happens on the first item only.
                                    if ((i2 & 1) != 1) {
                                        this.items = new ArrayList();
                                        i = 1;
                                    }
                                    this.items.add(codedInput2.readMessage(VersionRequirement.PARSER, extensionRegistry));
                                } else if (!codedInput2.parseUnknownField(tag, codedWriterNewInstance)) {
                                    z = true;
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.d = this;
                            throw e;
                        } catch (IOException e2) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                            invalidProtocolBufferException.d = this;
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable th) {
                        // Even when parsing fails, the list is frozen and the unknown fields read
                        // so far are built before the error propagates.
                        if ((i & 1) == 1) {
                            this.items = Collections.unmodifiableList(this.items);
                        }
                        try {
                            codedWriterNewInstance.flush();
                        } catch (IOException unused) {
                        } finally {
                            this.unknownFields = unknownFieldSetBuilder.build();
                        }
                        throw th;
                    }
                } else {
                    if ((i2 & 1) == 1) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        // A flush failure is ignored; unknownFields is still built in the finally
                        // block.
                        codedWriterNewInstance.flush();
                        return;
                    } catch (IOException unused2) {
                        return;
                    } finally {
                        this.unknownFields = unknownFieldSetBuilder.build();
                    }
                }
                // Carries the list-created bit into the next iteration.
                i2 = i;
            }
        } catch (Throwable thrown) {
            // Passes any Throwable through unchanged, including checked ones the constructor does
            // not declare.
            throw rethrow(thrown);
        }
    }

    public ItemListMessage(ItemListMessageBuilder builder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
