/*
 * Protobuf-style builder for a VersionRequirement message with six fields: major, minor, level,
 * patch, errorCode and versionKind. bitField records which of these were set.
 * mergeVersionRequirement copies only the set fields from a message. buildPartial transfers all
 * values together with the presence bits. build also requires isInitialized. Both parsing entry
 * points go through parseFromInput, which merges whatever was parsed, even when parsing fails.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class VersionRequirementBuilder extends AbstractBuilder implements BuilderInterface {
    /**
     * Presence bits are 1 major, 2 minor, 4 level, 8 patch, 16 errorCode and 32 versionKind.
     */
    public int bitField;
    public int errorCode;
    /**
     * Level starts as ERROR and kind as LANGUAGE_VERSION until a merge sets them.
     */
    public VersionRequirementLevel level = VersionRequirementLevel.ERROR;
    public int major;
    public int minor;
    public int patch;
    public VersionRequirementKind versionKind = VersionRequirementKind.LANGUAGE_VERSION;

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase generatedMessageBase) {
        // The argument must be a VersionRequirement, or the cast throws ClassCastException.
        mergeVersionRequirement((VersionRequirement) generatedMessageBase);
        return this;
    }

    @Override
    public final Object clone() {
        VersionRequirementBuilder versionRequirementBuilder = new VersionRequirementBuilder();
        // Copying through buildPartial gives the new builder the same field values and presence
        // bits as this one.
        versionRequirementBuilder.mergeVersionRequirement(buildPartial());
        return versionRequirementBuilder;
    }

    @Override
    public final AbstractMessageBase.Builder newBuilderCopy() {
        VersionRequirementBuilder versionRequirementBuilder = new VersionRequirementBuilder();
        versionRequirementBuilder.mergeVersionRequirement(buildPartial());
        return versionRequirementBuilder;
    }

    @Override
    public final MessageLite build() {
        VersionRequirement buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // Thrown when isInitialized on the built message reports false. buildPartial skips that
        // check.
        throw new UninitializedMessageException(buildPartial);
    }

    public final VersionRequirement buildPartial() {
        VersionRequirement versionRequirement = new VersionRequirement(this);
        int i = this.bitField;
        // Each presence bit is copied separately, while field values are copied whether set or
        // not. For example, bitField 0b000101 gives a message with bitField 5, and minor holds the
        // builder's current value with its bit left clear.
        int i2 = (i & 1) != 1 ? 0 : 1;
        versionRequirement.major = this.major;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        versionRequirement.minor = this.minor;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        versionRequirement.level = this.level;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        versionRequirement.patch = this.patch;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        versionRequirement.errorCode = this.errorCode;
        if ((i & 32) == 32) {
            i2 |= 32;
        }
        versionRequirement.versionKind = this.versionKind;
        versionRequirement.bitField = i2;
        return versionRequirement;
    }

    @Override
    public final AbstractMessageBase.Builder mergeFrom(CodedInput2 codedInput2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        parseFromInput(codedInput2, extensionRegistry);
        return this;
    }

    public final void mergeVersionRequirement(VersionRequirement versionRequirement) {
        // Compared by identity: the shared default instance is skipped, while any other message
        // merges only the fields whose bits are set.
        if (versionRequirement != VersionRequirement.DEFAULT_INSTANCE) {
            if ((versionRequirement.bitField & 1) == 1) {
                int i = versionRequirement.major;
                this.bitField |= 1;
                this.major = i;
            }
            if ((versionRequirement.bitField & 2) == 2) {
                int i2 = versionRequirement.minor;
                this.bitField |= 2;
                this.minor = i2;
            }
            if ((versionRequirement.bitField & 4) == 4) {
                VersionRequirementLevel versionRequirementLevel = versionRequirement.level;
                // Dereferences the enum, so a null level throws NullPointerException before the
                // builder is changed.
                versionRequirementLevel.getClass();
                this.bitField |= 4;
                this.level = versionRequirementLevel;
            }
            if ((versionRequirement.bitField & 8) == 8) {
                int i3 = versionRequirement.patch;
                this.bitField |= 8;
                this.patch = i3;
            }
            if ((versionRequirement.bitField & 16) == 16) {
                int i4 = versionRequirement.errorCode;
                this.bitField |= 16;
                this.errorCode = i4;
            }
            if ((versionRequirement.bitField & 32) == 32) {
                VersionRequirementKind versionRequirementKind = versionRequirement.versionKind;
                // Same null check for the kind before it is stored.
                versionRequirementKind.getClass();
                this.bitField |= 32;
                this.versionKind = versionRequirementKind;
            }
            // The source's unknown fields are appended to the builder's own rather than replacing
            // them.
            this.unknownFields = this.unknownFields.concat(versionRequirement.unknownFields);
        }
    }

    public final void parseFromInput(CodedInput2 codedInput2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        VersionRequirement versionRequirement = null;
        try {
            // Only dereferences the parser; the parsing itself happens in the VersionRequirement
            // constructor.
            VersionRequirement.PARSER.getClass();
            versionRequirement = new VersionRequirement(codedInput2);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partly filled message is taken from the exception so fields
            // read before the error are still merged before it is rethrown.
            versionRequirement = (VersionRequirement) e.unfinishedMessage;
            throw e;
        } finally {
            // The finally block merges on success too. versionRequirement is still null only if
            // parsing threw something other than InvalidProtocolBufferException, and then nothing
            // is merged.
            if (versionRequirement != null) {
                mergeVersionRequirement(versionRequirement);
            }
        }
    }

    @Override
    public final MessageBuilder readFrom(CodedInput2 codedInput2, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        parseFromInput(codedInput2, extensionRegistry);
        return this;
    }
}
