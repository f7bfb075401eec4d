/*
 * Enumerates the default and contact-form variants, each mapped by Moshi via its @Json name, with
 * getValue returning the same string and a Companion created once at class load.
 */
package com.belretec.messenger.network.entity.event;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public enum FormVariant {
    @Json(name = "default")
    DEFAULT("default"),
    @Json(name = "contact-form")
    CONTACT_FORM("contact-form");
    
    @NotNull
    public static final FormVariantCompanion Companion = new FormVariantCompanion(null);
    @NotNull
    private final String value;

    FormVariant(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
