/*
 * Exposes a shared companion instance and DEFAULT_FLAG, which the static block sets to 1.
 */
package com.belretec.messenger.support;

public abstract class ActionConstants {

    public static final ActionConstantsCompanion Companion = new ActionConstantsCompanion(null);

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 1;
    }
}
