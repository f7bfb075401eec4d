package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

/**
 * Each constant's JSON name and stored value are the same string, so serialized and getValue()
 * forms always agree.
 */
public enum ValidationRule {
   @JsonValueName(
      name = "optional"
   )
   OPTIONAL("optional"),
   @JsonValueName(
      name = "required"
   )
   REQUIRED("required"),
   @JsonValueName(
      name = "regex"
   )
   REGEX("regex"),
   @JsonValueName(
      name = "max-single-file-size"
   )
   MAX_SINGLE_FILE_SIZE("max-single-file-size"),
   @JsonValueName(
      name = "max-total-files-size"
   )
   MAX_TOTAL_FILE_SIZE("max-total-files-size"),
   @JsonValueName(
      name = "max-text-size"
   )
   MAX_TEXT_SIZE("max-text-size"),
   @JsonValueName(
      name = "mime-types"
   )
   MIME_TYPES("mime-types");

   @NotNull
   private final String stringValue;

   private ValidationRule(final String value) {
      this.stringValue = value;
   }

   public final String getValue() {
      return this.stringValue;
   }
}
