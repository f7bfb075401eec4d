/*
 * A builder for FooterData that gathers three repeated lists and two optional nested tables from
 * parsed streams or other messages, and then builds the message. bitField tracks two things: bits
 * 1, 2 and 4 mark lists that this builder owns as mutable ArrayLists, and bits 8 and 16 mark
 * tables that have been set. Parsing, cloning and copying all merge through mergeFromMessage.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class FooterBuilder extends AbstractMessageBuilder {
    /**
     * Starts shared and empty, and is copied into a private ArrayList only on the first append,
     * which sets bit 1.
     */
    public List firstList = Collections.emptyList();
    public List secondList = Collections.emptyList();
    public List thirdList = Collections.emptyList();
    public PrimaryTable primaryTable = PrimaryTable.DEFAULT;
    public SecondaryTable secondaryTable = SecondaryTable.DEFAULT;
    /**
     * Bits 1, 2 and 4 mean the matching list is owned and mutable; bits 8 and 16 mean the primary
     * or secondary table has been set.
     */
    public int bitField;

    @Override
    public final MessageType.Builder mergeFrom(CodedInput stream, gi0 extensionRegistry) throws InvalidProtocolBufferException {
        mergeFromImpl(stream, extensionRegistry);
        return this;
    }

    @Override
    public final MergeableBuilder mergeFromStreamUnchecked(CodedInput input, gi0 registry) throws InvalidProtocolBufferException {
        mergeFromImpl(input, registry);
        return this;
    }

    /**
     * Parses a whole FooterData and then merges it; if parsing fails, the finally block merges the
     * partial message before the exception is rethrown.
     */
    public final void mergeFromImpl(CodedInput input, gi0 registry) throws InvalidProtocolBufferException {
        FooterData footer = null;
        FooterData parsed;
        try {
            FooterData.PARSER.getClass();
            parsed = new FooterData(input, registry);
        } catch (InvalidProtocolBufferException exception) {
            // The exception's d field is cast to the partially read message, so fields read before
            // the error are kept.
            footer = (FooterData) exception.d;

            throw exception;
        } finally {
            if (footer != null) {
                mergeFromMessage(footer);
            }
        }

        mergeFromMessage(parsed);
    }

    @Override
    public final MessageBuilderBase mergeFrom(GeneratedMessageBase message) {
        mergeFromMessage((FooterData) message);
        return this;
    }

    /**
     * The built message shares this builder's lists. Each owned list is wrapped as unmodifiable
     * and its bit is cleared, so a later append makes a copy instead of changing the built
     * message.
     */
    public final FooterData buildPartial() {
        FooterData footer = new FooterData(this);
        int messageBits = bitField;

        if ((bitField & 1) == 1) {
            firstList = Collections.unmodifiableList(firstList);
            bitField = (bitField & -2);
        }

        footer.firstList = firstList;

        if ((bitField & 2) == 2) {
            secondList = Collections.unmodifiableList(secondList);
            bitField = (bitField & -3);
        }

        footer.secondList = secondList;

        if ((bitField & 4) == 4) {
            thirdList = Collections.unmodifiableList(thirdList);
            bitField = (bitField & -5);
        }

        footer.thirdList = thirdList;

        // Message presence bits are the builder's table bits moved down: builder bit 8 becomes bit
        // 1 and bit 16 becomes bit 2, so a builder bitField of 24 gives the message 3.
        int type = (messageBits & 8) == 8 ? 1 : 0;

        footer.primaryTable = primaryTable;

        if ((messageBits & 16) == 16) {
            type = (type | 2);
        }

        footer.secondaryTable = secondaryTable;
        footer.bitField = type;
        return footer;
    }

    @Override
    public final ye1 build() {
        // Unlike buildPartial, this throws when the message reports that it is not initialized.
        FooterData message = buildPartial();

        if (!message.isInitialized()) {
            throw new UninitializedMessageException(message);
        }

        return message;
    }

    @Override
    public final Object clone() {
        // Copies by merging a built snapshot into a fresh builder. Because buildPartial clears the
        // ownership bits, both builders share the lists until either one appends.
        FooterBuilder builder;
        builder = new FooterBuilder();
        builder.mergeFromMessage(buildPartial());
        return builder;
    }

    @Override
    public final MessageType.Builder copyBuilder() {
        FooterBuilder builder = new FooterBuilder();
        builder.mergeFromMessage(buildPartial());
        return builder;
    }

    public final void mergeFromMessage(FooterData footer) {
        // The default instance holds nothing to merge.
        if (footer == FooterData.DEFAULT_INSTANCE) {
            return;
        }

        if (!footer.firstList.isEmpty()) {
            // An empty list takes the incoming list without copying and is marked not owned.
            // Otherwise the list is copied once if it is not owned, and then the incoming items
            // are appended.
            if (firstList.isEmpty()) {
                firstList = footer.firstList;
                bitField = (bitField & -2);
            } else {
                if ((bitField & 1) != 1) {
                    firstList = new ArrayList(firstList);
                    bitField = (bitField | 1);
                }

                firstList.addAll(footer.firstList);
            }
        }

        if (!footer.secondList.isEmpty()) {
            // Same rule as the first list, using bit 2.
            if (secondList.isEmpty()) {
                secondList = footer.secondList;
                bitField = (bitField & -3);
            } else {
                if ((bitField & 2) != 2) {
                    secondList = new ArrayList(secondList);
                    bitField = (bitField | 2);
                }

                secondList.addAll(footer.secondList);
            }
        }

        if (!footer.thirdList.isEmpty()) {
            // Same rule, using bit 4.
            if (thirdList.isEmpty()) {
                thirdList = footer.thirdList;
                bitField = (bitField & -5);
            } else {
                if ((bitField & 4) != 4) {
                    thirdList = new ArrayList(thirdList);
                    bitField = (bitField | 4);
                }

                thirdList.addAll(footer.thirdList);
            }
        }

        if ((footer.bitField & 1) == 1) {
            PrimaryTable value = footer.primaryTable;

            // A set primary table is merged field by field into an existing non-default table;
            // otherwise it replaces the current value.
            if ((bitField & 8) == 8 && primaryTable != PrimaryTable.DEFAULT) {
                PrimaryTableBuilder tableBuilder = PrimaryTable.newBuilder(primaryTable);
                tableBuilder.mergeFrom(value);
                primaryTable = tableBuilder.buildPartial();
            } else {
                primaryTable = value;
            }

            bitField = (bitField | 8);
        }

        if ((footer.bitField & 2) == 2) {
            SecondaryTable value = footer.secondaryTable;

            // The secondary table follows the same rule, merging the current table and then the
            // incoming one into a new builder.
            if ((bitField & 16) == 16 && secondaryTable != SecondaryTable.DEFAULT) {
                SecondaryTableBuilder tableBuilder = new SecondaryTableBuilder();
                tableBuilder.mergeFrom(secondaryTable);
                tableBuilder.mergeFrom(value);
                secondaryTable = tableBuilder.buildPartial();
            } else {
                secondaryTable = value;
            }

            bitField = (bitField | 16);
        }

        // Extensions and unknown fields are merged last, with the incoming unknown fields placed
        // after this builder's own.
        mergeExtensions(footer);
        unknownFields = unknownFields.concat(footer.unknownFields);
    }
}
