package com.belretec.messenger.network.entity.event;

import com.belretec.messenger.support.bM0;

import org.jetbrains.annotations.NotNull;

/**
 * Form layout variants; wire names are lowercase and hyphenated.
 */
public enum FormVariant {
    @bM0(name = "default")
    DEFAULT("default"),
    /**
     * The hyphenated name must match the payload exactly.
     */
    @bM0(name = "contact-form")
    CONTACT_FORM("contact-form");
    
    @NotNull
    public static final FormVariantCompanion Companion = new FormVariantCompanion(null);
    @NotNull
    private final String value;

    FormVariant(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
