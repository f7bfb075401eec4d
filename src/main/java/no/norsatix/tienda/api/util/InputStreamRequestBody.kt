/*
 * Streams a content Uri as an OkHttp request body. It reports the size and media type given by the
 * caller instead of measuring them.
 */
package no.norsatix.tienda.api.util

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.IOException

class InputStreamRequestBody(
    private val fileSize: Long,
    private val contentType: MediaType,
    private val contentResolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {

    override fun contentLength() = fileSize

    override fun contentType() = contentType

    /**
     * A fresh stream is opened on each write and closed by use, and a null stream fails with
     * IOException.
     */
    override fun writeTo(sink: BufferedSink) {
        contentResolver.openInputStream(uri)?.use { inputStream ->
            sink.writeAll(inputStream.source())
        } ?: throw IOException("Could not open $uri")
    }
}
