/*
 * Protocol buffer message with four fields: enum times (1), repeated matchers (2), nested
 * verification (3) and enum atLeastMode (4). The parsing constructor fills them from a CodedInput2
 * stream and collects anything unrecognised into unknownFields. getSerializedSize and writeTo emit
 * the fields in field-number order, with the unknown bytes last. bitField0 records which singular
 * fields were present, and only those are sized and written. The size and initialization results
 * are cached on first use.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public final class VerificationMessage extends GeneratedMessageBase implements BuilderInterface {
    /**
     * Presence bits are 1 for times, 2 for verification and 4 for atLeastMode; matchers has no bit
     * and is written whenever it is non-empty.
     */
    public int bitField0;
    public ResultKind times;
    public List matchers;
    public MatcherMessage verification;
    public InvocationCount atLeastMode;
    /**
     * Three-state cache for isInitialized: -1 not computed yet, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached result of getSerializedSize; -1 means not computed yet.
     */
    public int memoizedSerializedSize = -1;
    public final UnknownFieldSet unknownFields;
    public static final MessageParser DEFAULT_PARSER = new MessageParser(11);
    public static final VerificationMessage DEFAULT_INSTANCE;

    public VerificationMessage(CodedInput2 input, ExtensionRegistry extensionRegistry) {
        // Defaults are set first, so fields absent from the stream read as the zero-numbered enum
        // constants, an empty list and the default nested message.
        initFields();
        UnknownFieldSetBuilder unknownFieldSetBuilder = new UnknownFieldSetBuilder();
        CodedWriter writer = CodedWriter.newInstance(unknownFieldSetBuilder, 1);
        boolean done = false;
        // Bit 2 records that matchers was replaced by a mutable ArrayList, so the finally block
        // wraps it only when this parse created it.
        int mutableBits = 0;
        try {
            while (!done) {
                int tag = input.readTag();
                // A zero tag marks the end of input.
                if (tag == 0) {
                    done = true;
                } else {
                    // Tags are the field number shifted left three bits plus the wire type: 8 is
                    // field 1 as a varint, 18 is field 2 length-delimited (2 << 3 | 2), 26 is
                    // field 3 and 32 is field 4 as a varint.
                    if (tag == 8) {
                        int enumValue = input.readEnum();
                        ResultKind timesValue = null;
                        if (enumValue != 0) {
                            if (enumValue != 1) {
                                if (enumValue == 2) {
                                    timesValue = ResultKind.RETURNS_NOT_NULL;
                                }
                            } else {
                                timesValue = ResultKind.CALLS;
                            }
                        } else {
                            timesValue = ResultKind.RETURNS_CONSTANT;
                        }
                        // Unknown enum values are kept as unknown fields.
                        if (timesValue == null) {
                            // The tag and the raw number are re-encoded, so the value is kept and
                            // written out again by writeTo.
                            writer.writeRawVarint32(tag);
                            writer.writeRawVarint32(enumValue);
                        } else {
                            bitField0 |= 1;
                            times = timesValue;
                        }
                    } else if (tag == 18) {
                        if ((mutableBits & 2) != 2) {
                            matchers = new ArrayList();
                            mutableBits |= 2;
                        }
                        matchers.add(input.readMessage(MatcherMessage.PARSER, extensionRegistry));
                    } else if (tag == 26) {
                        MatcherMessageBuilder subBuilder = null;
                        // A repeated occurrence of field 3 is merged into the earlier value rather
                        // than replacing it.
                        if ((bitField0 & 2) == 2) {
                            subBuilder = new MatcherMessageBuilder();
                            subBuilder.mergeFrom(verification);
                        }
                        verification = (MatcherMessage) input.readMessage(MatcherMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(verification);
                            verification = subBuilder.buildPartial();
                        }
                        bitField0 |= 2;
                    } else if (tag == 32) {
                        int enumValue = input.readEnum();
                        InvocationCount atLeastValue = null;
                        if (enumValue != 0) {
                            if (enumValue != 1) {
                                if (enumValue == 2) {
                                    atLeastValue = InvocationCount.AT_LEAST_ONCE;
                                }
                            } else {
                                atLeastValue = InvocationCount.EXACTLY_ONCE;
                            }
                        } else {
                            atLeastValue = InvocationCount.AT_MOST_ONCE;
                        }
                        if (atLeastValue == null) {
                            writer.writeRawVarint32(tag);
                            writer.writeRawVarint32(enumValue);
                        } else {
                            bitField0 |= 4;
                            atLeastMode = atLeastValue;
                        }
                    } else if (!input.skipField(tag, writer)) {
                        done = true;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception before it is rethrown.
            e.d = this;
            throw e;
        } catch (IOException e) {
            // Plain I/O failures are wrapped in the same way, so callers see one exception type.
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());

            exception.d = this;
            throw exception;
        } finally {
            // This block runs on success and on failure, so even a partial message gets a
            // read-only list and a built unknown set.
            if ((mutableBits & 2) == 2) {
                matchers = Collections.unmodifiableList(matchers);
            }

            try {
                writer.flush();
            } catch (IOException ignored) {
            } finally {
                unknownFields = unknownFieldSetBuilder.build();
            }

        }
    }

    public VerificationMessage(VerificationMessageBuilder builder) {
        super();
        unknownFields = builder.unknownFields;
    }

    /**
     * Leaves the fields unset; the static block calls initFields for DEFAULT_INSTANCE.
     */
    public VerificationMessage() {
        unknownFields = UnknownFieldSet.EMPTY;
    }

    private void initFields() {
        times = ResultKind.RETURNS_CONSTANT;
        matchers = Collections.emptyList();
        verification = MatcherMessage.DEFAULT_INSTANCE;
        atLeastMode = InvocationCount.AT_MOST_ONCE;
    }

    @Override
    public final MessageBuilderBase newBuilderForType() {
        return new VerificationMessageBuilder();
    }

    @Override
    public final MessageBuilderBase toBuilder() {
        VerificationMessageBuilder builder = new VerificationMessageBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final int getSerializedSize() {
        // The sum adds, for each present field, its tag and value sizes, and for each matcher a
        // tag, a length and its body, plus the unknown bytes; the result is cached for later
        // calls.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((bitField0 & 1) == 1) {
                size += CodedWriter.computeEnumSize(1, times.number);
            }

            int i;
            for (i = 0; i < matchers.size(); ++i) {
                size += CodedWriter.computeMessageSize(2, (MessageLite) matchers.get(i));
            }

            if ((bitField0 & 2) == 2) {
                size += CodedWriter.computeMessageSize(3, verification);
            }

            if ((bitField0 & 4) == 4) {
                size += CodedWriter.computeEnumSize(4, atLeastMode.number);
            }

            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedWriter output) {
        // Called to fill the size cache before any bytes are written.
        getSerializedSize();
        if ((bitField0 & 1) == 1) {
            output.writeEnum(1, times.number);
        }

        for(int i = 0; i < matchers.size(); ++i) {
            output.writeMessage(2, (MessageLite)matchers.get(i));
        }

        if ((bitField0 & 2) == 2) {
            output.writeMessage(3, verification);
        }

        if ((bitField0 & 4) == 4) {
            output.writeEnum(4, atLeastMode.number);
        }

        output.writeRawBytes(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            // Only nested messages can be uninitialized: each matcher, and verification when its
            // presence bit is set; the first failure is cached as 0.
            for(int i = 0; i < matchers.size(); ++i) {
                if (!((MatcherMessage) matchers.get(i)).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }

            if ((bitField0 & 2) == 2 && !verification.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }
    }

    static {
        // The default instance gets its field defaults from initFields, since the no-argument
        // constructor sets only unknownFields.
        DEFAULT_INSTANCE = new VerificationMessage();
        DEFAULT_INSTANCE.initFields();
    }

}
