/*
 * Holds a protocol buffer message with one repeated field of VerificationMessage items, plus any
 * unknown fields. The parsing constructor reads tags until input ends, collects the items and
 * keeps unknown fields for later output. Serialized size and initialization state are computed
 * once and cached in memo fields.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public final class RepeatedItemMessage extends GeneratedMessageBase implements BuilderInterface {

    public static final ListBase_PagedListBase PARSER = new ListBase_PagedListBase(10);
    public static final RepeatedItemMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RepeatedItemMessage();
        // The default instance holds an empty list, so reading items on it needs no null check.
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public byte memoizedIsInitialized = -1;
    public final UnknownFieldSet unknownFields_;
    public List items;

    public RepeatedItemMessage(CodedInput2 input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        this.items = Collections.emptyList();
        boolean mutable_bitField0_ = false;
        UnknownFieldSetBuilder unknownFields = new UnknownFieldSetBuilder();
        CodedWriter unknownFieldsOutput = CodedWriter.newInstance(unknownFields, 1);
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited
                        // encoding used for nested messages; tag 0 means end of input.
                        if (tag == 10) {
                            // The list is created only when the first item arrives, so a message
                            // with no items keeps the shared empty list.
                            if (!mutable_bitField0_) {
                                items = new ArrayList<>();
                                mutable_bitField0_ |= true;
                            }
                            items.add(input.readMessage(VerificationMessage.PARSER, extensionRegistry));
                        } else if (!input.skipField(tag, unknownFieldsOutput)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching the partly built message lets the caller see what was parsed
                    // before the failure.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
                    exception.unfinishedMessage = this;
                    throw exception;
                }
            }
        } finally {
            // Runs even when parsing fails, so items ends up read-only and the unknown fields read
            // so far are kept; a flush error is ignored.
            if (mutable_bitField0_) {
                items = Collections.unmodifiableList(items);
            }
            try {
                unknownFieldsOutput.flush();
            } catch (IOException e) {
            } finally {
                unknownFields_ = unknownFields.build();
            }
        }
    }

    public RepeatedItemMessage(ListMessageBuilder builder) {
        unknownFields_ = builder.unknownFields;
    }

    public RepeatedItemMessage() {
        unknownFields_ = UnknownFieldSet.EMPTY;
    }

    @Override
    public final MessageBuilderBase newBuilderForType() {
        return new ListMessageBuilder();
    }

    @Override
    public final MessageBuilderBase toBuilder() {
        ListMessageBuilder builder = new ListMessageBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    public int memoizedSize = -1;

    @Override
    public final int getSerializedSize() {
        // Sums each item's encoded size as field 1, adds the unknown fields and caches the total
        // in memoizedSize, which is never recomputed.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += CodedWriter.computeMessageSize(1, (ProtoMessage) items.get(i));
        }
        size += unknownFields_.size();
        memoizedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedWriter output) {
        // Called only to fill memoizedSize before the items are written.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, (ProtoMessage) items.get(i));
        }
        output.writeUnknownFields(unknownFields_);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // An empty list counts as initialized; the first uninitialized item stops the scan and
        // caches 0.
        for (int i = 0; i < items.size(); i++) {
            if (!((VerificationMessage) items.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }
}
