/*
 * Builds lookup tables during class initialization that turn an enum constant's ordinal into a
 * small case number, one table per enum. Each table is sized by the enum's values() length and
 * filled with 1-based case numbers, and any ordinal that is not written stays 0. Each write sits
 * in its own try, so a NoSuchFieldError from one write skips only that entry. Only two tables are
 * kept in public fields, and indexing one of them by a constant's ordinal gives that constant's
 * case number.
 */
package com.belretec.messenger.support;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$dixa$messenger$support$ProtoModality;
    public static final int[] $SwitchMap$com$dixa$messenger$support$ClassDescriptorKind;

    // Ordinal lookup tables for enum switches; only two of them are kept in fields.
    static {
        // Modality ordinals 0 to 3 map straight to cases 1 to 4, so the enum needs at least four
        // constants. Otherwise a write throws ArrayIndexOutOfBoundsException, which no catch here
        // handles, and class initialization fails.
        int[] modalityMap = new int[ProtoModality.values().length];
        try {
            modalityMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modalityMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modalityMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modalityMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dixa$messenger$support$ProtoModality = modalityMap;
        // This table is not in ordinal order: ordinals 0, 2, 3 and 1 get cases 1, 2, 3 and 4, so a
        // constant with ordinal 1 yields case 4, not 2.
        int[] descriptorKindMap = new int[ClassDescriptorKind.values().length];
        try {
            descriptorKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The local companion is never read; only the static field access matters, and it is
            // the one step here that can raise NoSuchFieldError.
            ClassDescriptorKindCompanion companion = ClassDescriptorKind.Companion;
            descriptorKindMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ClassDescriptorKindCompanion companion = ClassDescriptorKind.Companion;
            descriptorKindMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ClassDescriptorKindCompanion companion = ClassDescriptorKind.Companion;
            descriptorKindMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        // Visibility ordinals 4, 2, 3 and 5 are given cases 3, 4, 5 and 6; this array, like the
        // ones after it, lives only in a local variable.
        int[] visibilityMap = new int[ProtoVisibility.values().length];
        try {
            visibilityMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Ordinal 6 is written, so ProtoClassKind must have at least seven constants.
        int[] classKindMap = new int[ProtoClassKind.values().length];
        try {
            classKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            classKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            classKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            classKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            classKindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            classKindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            classKindMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        // The field named after ClassDescriptorKind is given the descriptorKindMap table built
        // above; the ProtoClassKind table is not stored.
        $SwitchMap$com$dixa$messenger$support$ClassDescriptorKind = descriptorKindMap;
        int[] descriptorVisibilityMap = new int[DescriptorVisibilityKind.values().length];
        try {
            descriptorVisibilityMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            descriptorVisibilityMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            descriptorVisibilityMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            descriptorVisibilityMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            descriptorVisibilityMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            descriptorVisibilityMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] varianceMap = new int[ProtoVariance.values().length];
        try {
            varianceMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            varianceMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            varianceMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] projectionMap = new int[ProtoProjection.values().length];
        try {
            projectionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            projectionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            projectionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            projectionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Also out of order: ordinal 1 gives case 1, ordinal 2 gives case 2 and ordinal 0 gives
        // case 3.
        int[] typeVarianceMap = new int[TypeVariance.values().length];
        try {
            typeVarianceMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeVarianceMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeVarianceMap[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
