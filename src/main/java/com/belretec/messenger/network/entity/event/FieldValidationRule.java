/*
 * Enumerates validation rule kinds whose Moshi @Json names equal the strings getStringValue
 * returns, so JSON and code lookups share one spelling.
 */
package com.belretec.messenger.network.entity.event;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public enum FieldValidationRule {
    @Json(name = "optional")
    OPTIONAL("optional"),
    @Json(name = "required")
    REQUIRED("required"),
    @Json(name = "regex")
    REGEX("regex"),
    @Json(name = "max-single-file-size")
    MAX_SINGLE_FILE_SIZE("max-single-file-size"),
    /**
     * The constant says FILE, but its wire string is "max-total-files-size", with files plural.
     */
    @Json(name = "max-total-files-size")
    MAX_TOTAL_FILE_SIZE("max-total-files-size"),
    @Json(name = "max-text-size")
    MAX_TEXT_SIZE("max-text-size"),
    @Json(name = "mime-types")
    MIME_TYPES("mime-types");
    
    @NotNull
    private final String stringValue;

    FieldValidationRule(String stringValue) {
        this.stringValue = stringValue;
    }

    public final String getStringValue() {
        return this.stringValue;
    }
}
