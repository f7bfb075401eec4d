/*
 * Holds a message with fourteen numbered fields and converts it to and from a tagged binary wire
 * format. The fields include a repeated list of CellItem entries and three nested CellMessage
 * fields. The parsing constructor reads tags until tag 0 or until parseUnknownField declines a
 * tag, and it sets one presence bit in bitField0 for each singular field it reads.
 * getSerializedSize, isInitialized and writeTo check those bits and skip absent fields. Size and
 * initialization results are cached, with -1 meaning not yet computed, and unrecognized fields are
 * kept in unknownFields and written back last.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public final class CellMessage extends ExtendableMessage {
    /**
     * Shared parser passed to readMessage for the nested header, footer and trailer fields.
     */
    public static final MessageParser PARSER = new MessageParser(21);
    /**
     * Shared empty message that getDefaultInstanceForType returns; initFields points unset nested
     * fields at it instead of null.
     */
    public static final CellMessage DEFAULT_INSTANCE = new CellMessage();
    /**
     * Holds one presence bit per singular field: 1 enabled, 2 count, 4 header, 8 paddingStart, 16
     * marginTop, 32 marginBottom, 64 paddingEnd, 128 gravity, 256 footer, 512 maxLines, 1024
     * trailer, 2048 rank, 4096 key. The bits do not follow field-number order, so a new field
     * needs its own unused bit.
     */
    public int bitField0;
    /**
     * Holds an empty list by default; the parser replaces it with an unmodifiable list of CellItem
     * messages.
     */
    public List items;
    public boolean enabled;
    public int count;
    public CellMessage header;
    public int marginTop;
    public int marginBottom;
    public int paddingStart;
    public int paddingEnd;
    public CellMessage footer;
    public int maxLines;
    public int gravity;
    public CellMessage trailer;
    public int rank;
    public int key;
    /**
     * Caches the isInitialized result: -1 means not yet checked, 0 known invalid, 1 known valid.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize computes and caches the byte count.
     */
    public int memoizedSerializedSize;
    public final UnknownFieldSet unknownFields;

    static {
        // The no-argument constructor does not call initFields, so the default instance is filled
        // here, after it has been assigned. Its header, footer and trailer then refer back to
        // itself.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Each tag is the field number shifted left three bits plus the wire type. For example, tag 8
     * is field 1 as a varint and tag 42 is field 5 as a length-prefixed message. A scalar field
     * that appears twice keeps its last value, while nested messages are merged.
     */
    public CellMessage(CodedInput input, ExtensionRegistry registry) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            initFields();
            UnknownFieldSetBuilder newBuilder = new UnknownFieldSetBuilder();
            // Unknown fields are written through this writer into newBuilder, which becomes
            // unknownFields in the finally block.
            CodedWriter writer = CodedWriter.newInstance(newBuilder, 1);
            // Records whether items was replaced with a fresh ArrayList, so that only a list built
            // here is appended to and later wrapped.
            boolean itemsCreated = false;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    CellMessageBuilder builder = null;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0 |= 4096;
                            this.key = input.readInt32();
                            break;
                        case 18:
                            if (!itemsCreated) {
                                this.items = new ArrayList();
                                itemsCreated = true;
                            }
                            this.items.add(input.readMessage(CellItem.PARSER, registry));
                            break;
                        case 24:
                            this.bitField0 |= 1;
                            // Any nonzero varint counts as true.
                            this.enabled = input.readInt64() != 0;
                            break;
                        case 32:
                            this.bitField0 |= 2;
                            this.count = input.readInt32();
                            break;
                        case 42:
                            // If header was already read, the new value is merged into a builder
                            // holding the earlier one, so repeated occurrences combine rather than
                            // replace each other.
                            if ((this.bitField0 & 4) == 4) {
                                builder = newBuilderFrom(this.header);
                            }
                            this.header = (CellMessage) input.readMessage(PARSER, registry);
                            if (builder != null) {
                                builder.mergeFrom(this.header);
                                this.header = builder.buildPartial();
                            }
                            this.bitField0 |= 4;
                            break;
                        case 48:
                            this.bitField0 |= 16;
                            this.marginTop = input.readInt32();
                            break;
                        case 56:
                            this.bitField0 |= 32;
                            this.marginBottom = input.readInt32();
                            break;
                        case 64:
                            this.bitField0 |= 8;
                            this.paddingStart = input.readInt32();
                            break;
                        case 72:
                            this.bitField0 |= 64;
                            this.paddingEnd = input.readInt32();
                            break;
                        case 82:
                            // Uses the same merge rule as header, keyed on the footer bit 256.
                            if ((this.bitField0 & 256) == 256) {
                                builder = newBuilderFrom(this.footer);
                            }
                            this.footer = (CellMessage) input.readMessage(PARSER, registry);
                            if (builder != null) {
                                builder.mergeFrom(this.footer);
                                this.footer = builder.buildPartial();
                            }
                            this.bitField0 |= 256;
                            break;
                        case 88:
                            this.bitField0 |= 512;
                            this.maxLines = input.readInt32();
                            break;
                        case 96:
                            this.bitField0 |= 128;
                            this.gravity = input.readInt32();
                            break;
                        case 106:
                            // Uses the same merge rule as header, keyed on the trailer bit 1024.
                            if ((this.bitField0 & 1024) == 1024) {
                                builder = newBuilderFrom(this.trailer);
                            }
                            this.trailer = (CellMessage) input.readMessage(PARSER, registry);
                            if (builder != null) {
                                builder.mergeFrom(this.trailer);
                                this.trailer = builder.buildPartial();
                            }
                            this.bitField0 |= 1024;
                            break;
                        case 112:
                            this.bitField0 |= 2048;
                            this.rank = input.readInt32();
                            break;
                        default:
                            // parseUnknownField records the field through writer; a false result
                            // stops the loop.
                            if (!parseUnknownField(input, writer, registry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is stored in the exception's d field before it is
                // rethrown.
                e.d = this;
                throw e;
            } catch (IOException e2) {
                // Other I/O failures are wrapped so that callers see one exception type, and the
                // wrapper also carries the partial message.
                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                invalidProtocolBufferException.d = this;
                throw invalidProtocolBufferException;
            } finally {
                // This runs on success and on failure, so even a partial message gets an
                // unmodifiable items list, its unknown fields and immutable extensions.
                if (itemsCreated) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                try {
                    // A failed flush is ignored; the inner finally still builds unknownFields.
                    writer.flush();
                } catch (IOException e3) {
                } finally {
                    this.unknownFields = newBuilder.build();
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies unknownFields from the builder and passes the builder to the superclass constructor.
     */
    public CellMessage(CellMessageBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Builds DEFAULT_INSTANCE; its fields, items included, keep their Java defaults until
     * initFields runs.
     */
    public CellMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    /**
     * Returns a fresh builder that already holds message's values; toBuilder and the parser's
     * nested-field merge both use it.
     */
    public static CellMessageBuilder newBuilderFrom(CellMessage message) {
        CellMessageBuilder builder = new CellMessageBuilder();
        builder.mergeFrom(message);
        return builder;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Resets each field to its default: an empty list, false, zeros, and DEFAULT_INSTANCE for the
     * three nested messages so that they are not null. bitField0 is left untouched.
     */
    public final void initFields() {
        this.items = Collections.emptyList();
        this.enabled = false;
        this.count = 0;
        CellMessage defaultInstance = DEFAULT_INSTANCE;
        this.header = defaultInstance;
        this.paddingStart = 0;
        this.marginTop = 0;
        this.marginBottom = 0;
        this.paddingEnd = 0;
        this.gravity = 0;
        this.footer = defaultInstance;
        this.maxLines = 0;
        this.trailer = defaultInstance;
        this.rank = 0;
        this.key = 0;
    }

    @Override
    public final MessageBuilderBase newBuilderForType() {
        return new CellMessageBuilder();
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int b = (this.bitField0 & 4096) == 4096 ? CodedWriter.computeInt32Size(1, this.key) + 0 : 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            b += CodedWriter.computeMessageSize(2, (MessageLite) this.items.get(i2));
        }
        if ((this.bitField0 & 1) == 1) {
            // Adds the tag size plus one byte, matching the single raw byte that writeTo emits for
            // enabled.
            b += CodedWriter.computeTagSize(3) + 1;
        }
        if ((this.bitField0 & 2) == 2) {
            b += CodedWriter.computeInt32Size(4, this.count);
        }
        if ((this.bitField0 & 4) == 4) {
            b += CodedWriter.computeMessageSize(5, this.header);
        }
        if ((this.bitField0 & 16) == 16) {
            b += CodedWriter.computeInt32Size(6, this.marginTop);
        }
        if ((this.bitField0 & 32) == 32) {
            b += CodedWriter.computeInt32Size(7, this.marginBottom);
        }
        if ((this.bitField0 & 8) == 8) {
            b += CodedWriter.computeInt32Size(8, this.paddingStart);
        }
        if ((this.bitField0 & 64) == 64) {
            b += CodedWriter.computeInt32Size(9, this.paddingEnd);
        }
        if ((this.bitField0 & 256) == 256) {
            b += CodedWriter.computeMessageSize(10, this.footer);
        }
        if ((this.bitField0 & 512) == 512) {
            b += CodedWriter.computeInt32Size(11, this.maxLines);
        }
        if ((this.bitField0 & 128) == 128) {
            b += CodedWriter.computeInt32Size(12, this.gravity);
        }
        if ((this.bitField0 & 1024) == 1024) {
            b += CodedWriter.computeMessageSize(13, this.trailer);
        }
        if ((this.bitField0 & 2048) == 2048) {
            b += CodedWriter.computeInt32Size(14, this.rank);
        }
        int j = extensionsSerializedSize() + b;
        int size = this.unknownFields.size() + j;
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
        for (int i = 0; i < this.items.size(); i++) {
            if (!((CellItem) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        if ((this.bitField0 & 4) == 4 && !this.header.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.bitField0 & 256) == 256 && !this.footer.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.bitField0 & 1024) == 1024 && !this.trailer.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final CellMessageBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    @Override
    public final void writeTo(CodedWriter j) {
        // Fills memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        ExtensionWriter extensionWriter = new ExtensionWriter(this);
        if ((this.bitField0 & 4096) == 4096) {
            j.writeInt32(1, this.key);
        }
        for (int i = 0; i < this.items.size(); i++) {
            j.writeMessage(2, (MessageLite) this.items.get(i));
        }
        if ((this.bitField0 & 1) == 1) {
            boolean z = this.enabled;
            // Writes a varint-type tag for field 3, followed by one raw byte, 1 or 0.
            j.writeTag(3, 0);
            j.writeRawByte(z ? 1 : 0);
        }
        if ((this.bitField0 & 2) == 2) {
            j.writeInt32(4, this.count);
        }
        if ((this.bitField0 & 4) == 4) {
            j.writeMessage(5, this.header);
        }
        if ((this.bitField0 & 16) == 16) {
            j.writeInt32(6, this.marginTop);
        }
        if ((this.bitField0 & 32) == 32) {
            j.writeInt32(7, this.marginBottom);
        }
        if ((this.bitField0 & 8) == 8) {
            j.writeInt32(8, this.paddingStart);
        }
        if ((this.bitField0 & 64) == 64) {
            j.writeInt32(9, this.paddingEnd);
        }
        if ((this.bitField0 & 256) == 256) {
            j.writeMessage(10, this.footer);
        }
        if ((this.bitField0 & 512) == 512) {
            j.writeInt32(11, this.maxLines);
        }
        if ((this.bitField0 & 128) == 128) {
            j.writeInt32(12, this.gravity);
        }
        if ((this.bitField0 & 1024) == 1024) {
            j.writeMessage(13, this.trailer);
        }
        if ((this.bitField0 & 2048) == 2048) {
            j.writeInt32(14, this.rank);
        }
        extensionWriter.writeUntil(200, j);
        j.writeRawBytes(this.unknownFields);
    }

    /**
     * Returns true only when marginTop was set, even if its value is 0.
     */
    public final boolean hasMarginTop() {
        return (this.bitField0 & 16) == 16;
    }

    // Rethrows checked parse failures without declaring them on the constructor.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
