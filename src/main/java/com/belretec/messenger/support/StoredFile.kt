package com.belretec.messenger.support

/**
 * Models a stored attachment as either Local, with a uri, or Remote, with a url, both sharing
 * name, extension and size. The base constructor takes checksum only as a parameter and does not
 * store it; each subclass keeps its own checksum property.
 */
sealed class StoredFile(
    open val name: String,
    open val extension: AttachmentType,
    open val size: Long,
    checksum: String
) {

    data class Local(
        override val name: String,
        override val extension: AttachmentType,
        override val size: Long,
        val checksum: String,
        val uri: String
    ) : StoredFile(name, extension, size, checksum)

    data class Remote(
        override val name: String,
        override val extension: AttachmentType,
        override val size: Long,
        val checksum: String,
        val url: String
    ) : StoredFile(name, extension, size, checksum)
}
