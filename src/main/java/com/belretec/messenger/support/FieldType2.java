/*
 * Form field kinds, each tied to the lowercase string held in value.
 */
package com.belretec.messenger.support;

public enum FieldType2 {
    TEXT_FIELD("textfield"),
    TEXT_AREA("textarea"),
    EMAIL("email"),
    SELECT("select"),
    FILES("files");

    public final String value;

    FieldType2(String value) {
        this.value = value;
    }
}
