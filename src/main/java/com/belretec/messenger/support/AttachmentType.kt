/*
 * Maps a content type to an attachment kind by matching the MIME type without regard to case, and
 * falls back to UNKNOWN.
 */
package com.belretec.messenger.support

/**
 * Kinds of attachment by content type. The first six are images, which the chat can preview.
 */
enum class AttachmentType(val mimeType: String) {
    JPEG("image/jpeg"),
    JPG("image/jpg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp"),
    BMP("image/bmp"),
    PDF("application/pdf"),
    UNKNOWN("*/*");

    companion object {
        @JvmStatic
        fun all(): List<AttachmentType> = values().toList()

        /**
         * A null or unmatched content type gives UNKNOWN, while "IMAGE/PNG" gives PNG.
         */
        @JvmStatic
        fun fromContentType(contentType: String?): AttachmentType =
            values().firstOrNull { it.mimeType.equals(contentType, ignoreCase = true) } ?: UNKNOWN
    }
}
