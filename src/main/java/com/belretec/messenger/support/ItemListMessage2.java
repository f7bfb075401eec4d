/*
 * Protocol buffer lite message with an optional int32 version (field 1, default 6), repeated item
 * messages (field 2) and repeated int32 codes (field 31), plus extensions and unknown fields. The
 * parsing constructor reads tags until input ends, collects the lists in fresh ArrayLists, and
 * freezes them in finally. getSerializedSize caches its total, and writeTo calls it first.
 * isInitialized caches whether every item and all extensions are initialized.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public final class ItemListMessage2 extends GeneratedMessageLite {
    public static final MessageParser PARSER = new MessageParser(9);
    public static final ItemListMessage2 DEFAULT_INSTANCE = new ItemListMessage2();
    public List codes;
    /**
     * Bit 0 records that version was present, and field 1 is sized and written only when it is
     * set.
     */
    public int bitField0;
    public int version;
    public final UnknownFieldSet unknownFields;
    public List items;
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSerializedSize = -1;

    static {
        // The default instance has version 6 and empty lists, but bit 0 is clear, so version is
        // never serialized for it.
        DEFAULT_INSTANCE.version = 6;
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.codes = Collections.emptyList();
    }

    @Override
    public final MessageBuilderBase newBuilderForType() {
        return new ItemListMessageBuilder();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final MessageBuilderBase toBuilder() {
        ItemListMessageBuilder builder = new ItemListMessageBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int serialized = 0;
        if ((this.bitField0 & 1) == 1) {
            serialized = 0 + CodedWriter.computeInt32Size(1, this.version);
        }

        for (int i2 = 0; i2 < this.items.size(); ++i2) {
            serialized += CodedWriter.computeMessageSize(2, (MessageLite) this.items.get(i2));
        }

        int size = 0;

        int i4;
        // Codes are summed as varints without tags; e.g. 1 takes 1 byte, 300 takes 2, and a
        // negative code takes 10.
        for (i4 = 0; i4 < this.codes.size(); ++i4) {
            Integer elem = (Integer) this.codes.get(i4);
            size += CodedWriter.computeInt32SizeNoTag(elem);
        }

        serialized += size;
        // Field 31 uses a two-byte tag per element.
        serialized += 2 * this.codes.size();

        // The cached total is returned on every later call, so the fields must not change after
        // the first call.
        serialized += extensionsSerializedSize();
        this.memoizedSerializedSize = serialized += this.unknownFields.size();
        return serialized;
    }

    @Override
    public final void writeTo(CodedWriter output) {
        // Sizes are computed and cached before writing, as protobuf output relies on the memoized
        // sizes of nested messages.
        getSerializedSize();
        AnalyticsClient extensionWriter = new AnalyticsClient(this);
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.version);
        }

        for (int i = 0; i < this.items.size(); ++i) {
            output.writeMessage(2, (MessageLite) this.items.get(i));
        }

        // Codes are written unpacked, one tag per element, which matches the per-element tag bytes
        // counted in getSerializedSize.
        for (int i = 0; i < this.codes.size(); ++i) {
            output.writeInt32(31, (Integer) this.codes.get(i));
        }

        // Extensions below the bound 19000 follow the regular fields, and the raw unknown-field
        // bytes come last.
        extensionWriter.writeUntil(19000, output);
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // A cached result of 1 or 0 is returned at once; -1 triggers the full check.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            // Each item must be initialized, and the first failure caches false.
            for (int i = 0; i < this.items.size(); ++i) {
                if (!((ItemMessage) this.items.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            if (!extensionsAreInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }
    }

    public ItemListMessage2(ItemListMessageBuilder builder) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Used for DEFAULT_INSTANCE with no unknown fields; its other fields are set in the static
     * block.
     */
    public ItemListMessage2() {
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    public ItemListMessage2(CodedInput2 input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {

        // Defaults are set first, so absent fields keep version 6 and empty lists.
        this.version = 6;
        this.items = Collections.emptyList();
        this.codes = Collections.emptyList();

        int mutable_bitField0_ = 0;
        UnknownFieldSetBuilder unknownFields = new UnknownFieldSetBuilder();
        // Unrecognised fields are copied through this writer into the unknown-field builder.
        CodedWriter output = CodedWriter.newInstance(unknownFields, 1);
        boolean done = false;

        try {
            while (!done) {
                // Each tag is the field number times 8 plus the wire type: 8 is field 1 varint, 18
                // field 2 length-delimited, 248 field 31 varint, 250 field 31 packed, and 0 ends
                // input.
                int int32 = input.readTag();
                if (int32 != 0) {
                    if (int32 == 8) {
                        this.bitField0 |= 1;
                        this.version = input.readInt32();
                    } else if (int32 == 18) {
                        // Mutable bit 2 marks that items has been replaced by a fresh ArrayList,
                        // because the initial emptyList cannot be added to.
                        if ((mutable_bitField0_ & 2) != 2) {
                            this.items = new ArrayList<>();
                            mutable_bitField0_ |= 2;
                        }

                        this.items.add(input.readMessage(ItemMessage.PARSER, extensionRegistry));
                    } else if (int32 == 248) {
                        // Bit 4 plays the same role for codes, and is shared with the packed
                        // branch.
                        if ((mutable_bitField0_ & 4) != 4) {
                            this.codes = new ArrayList<>();
                            mutable_bitField0_ |= 4;
                        }

                        this.codes.add(Integer.valueOf(input.readInt32()));
                    } else if (int32 == 250) {
                        // Packed form of field 31.
                        int limit = input.pushLimit(input.readInt32());
                        // A zero-length packed block leaves the list untouched.
                        if ((mutable_bitField0_ & 4) != 4 && input.getBytesUntilLimit() > 0) {
                            this.codes = new ArrayList<>();
                            mutable_bitField0_ |= 4;
                        }

                        // Varints are read until the pushed limit is reached, and popLimit then
                        // restores the outer limit.
                        for (; input.getBytesUntilLimit() > 0; this.codes.add(Integer.valueOf(input.readInt32()))) {
                        }

                        input.popLimit(limit);
                    } else if (!this.parseUnknownField(input, output, extensionRegistry, int32)) {
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly built message is attached to the exception before it is rethrown.
            e.d = this;
            throw e;
        } catch (IOException e) {
            // Other IO errors are wrapped in InvalidProtocolBufferException, with the partial
            // message attached.
            InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
            ex.d = this;
            throw ex;
        } finally {
            // This runs even when parsing fails, so the lists are always frozen and the unknown
            // fields always built.
            if ((mutable_bitField0_ & 2) == 2) {
                this.items = Collections.unmodifiableList(this.items);
            }

            if ((mutable_bitField0_ & 4) == 4) {
                this.codes = Collections.unmodifiableList(this.codes);
            }

            try {
                // A flush failure is ignored, and the unknown fields are still built in the inner
                // finally.
                output.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.build();
            }

            this.makeExtensionsImmutable();
        }
    }
}
