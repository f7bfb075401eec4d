/*
 * Enumerates five field kinds, from text field to files, each mapped by Moshi through its @Json
 * name; getValue returns that same string, and one Companion instance is created when the enum
 * class loads.
 */
package com.belretec.messenger.network.entity.event;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public enum FormFieldType {
    @Json(name = "textfield")
    TEXT_FIELD("textfield"),
    @Json(name = "textarea")
    TEXT_AREA("textarea"),
    @Json(name = "email")
    EMAIL("email"),
    @Json(name = "select")
    SELECT("select"),
    @Json(name = "files")
    FILES("files");
    
    @NotNull
    public static final FormFieldTypeCompanion Companion = new FormFieldTypeCompanion(null);
    @NotNull
    private final String value;

    FormFieldType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
