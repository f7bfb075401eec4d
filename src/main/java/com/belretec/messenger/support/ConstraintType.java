/*
 * Names the kinds of constraint a value can carry, each paired with the identical string it is
 * known by as text.
 */
package com.belretec.messenger.support;

public enum ConstraintType {
    OPTIONAL("OPTIONAL"),
    REQUIRED("REQUIRED"),
    MAX_SINGLE_FILE_SIZE("MAX_SINGLE_FILE_SIZE"),
    MAX_TOTAL_FILE_SIZE("MAX_TOTAL_FILE_SIZE"),
    MIME_TYPES("MIME_TYPES"),
    MAX_TEXT_SIZE("MAX_TEXT_SIZE"),
    REGEX("REGEX");
    
    /**
     * This string is identical to the constant's name, e.g. REGEX holds "REGEX".
     */
    public final String value;

    private ConstraintType(String str) {
        this.value = str;
    }

}
