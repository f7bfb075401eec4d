/*
 * Enumerates the submit and cancel actions; each constant's Moshi @Json name matches the string
 * getValue returns, and one Companion instance is created when the enum loads.
 */
package com.belretec.messenger.network.entity.event;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public enum FormActionType {
    @Json(name = "submit")
    ACTION_SUBMIT("submit"),
    @Json(name = "cancel")
    ACTION_CANCEL("cancel");
    
    @NotNull
    public static final FormActionTypeCompanion Companion = new FormActionTypeCompanion(null);
    @NotNull
    private final String value;

    FormActionType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
