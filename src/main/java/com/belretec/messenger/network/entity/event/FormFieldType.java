package com.belretec.messenger.network.entity.event;

import com.belretec.messenger.support.bM0;

import org.jetbrains.annotations.NotNull;

/**
 * Wire names for form field kinds; the annotation name and the stored value must stay identical.
 */
public enum FormFieldType {
    /**
     * Renaming a wire name breaks parsing of existing payloads for that field type.
     */
    @bM0(name = "textfield")
    TEXT_FIELD("textfield"),
    @bM0(name = "textarea")
    TEXT_AREA("textarea"),
    @bM0(name = "email")
    EMAIL("email"),
    @bM0(name = "select")
    SELECT("select"),
    @bM0(name = "files")
    FILES("files");
    
    @NotNull
    public static final FormFieldTypeCompanion Companion = new FormFieldTypeCompanion(null);
    @NotNull
    private final String value;

    FormFieldType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
