/*
 * Rule kinds that Moshi reads from JSON through each constant's @Json name. getValue returns the
 * same string; for example, MAX_TOTAL_FILE_SIZE gives "max-total-files-size", with "files" plural
 * unlike the constant name.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.Json;
import org.jetbrains.annotations.NotNull;

public enum ValidationRule {
   @Json(
      name = "optional"
   )
   OPTIONAL("optional"),
   @Json(
      name = "required"
   )
   REQUIRED("required"),
   @Json(
      name = "regex"
   )
   REGEX("regex"),
   @Json(
      name = "max-single-file-size"
   )
   MAX_SINGLE_FILE_SIZE("max-single-file-size"),
   @Json(
      name = "max-total-files-size"
   )
   MAX_TOTAL_FILE_SIZE("max-total-files-size"),
   @Json(
      name = "max-text-size"
   )
   MAX_TEXT_SIZE("max-text-size"),
   @Json(
      name = "mime-types"
   )
   MIME_TYPES("mime-types"),
   @Json(
      name = "unknown"
   )
   UNKNOWN("unknown");

   @NotNull
   private final String stringValue;

   private ValidationRule(final String value) {
      this.stringValue = value;
   }

   public final String getValue() {
      return this.stringValue;
   }
}
