/*
 * Part of the stand-in messenger servers (MessengerServer): reads the multipart/form-data bodies
 * that the SDK's attachment upload and form submission send.
 */
package com.belretec.messenger.stubserver

import okhttp3.mockwebserver.RecordedRequest

internal class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

internal object Multipart {
    fun parse(request: RecordedRequest): List<Part> {
        val type = request.getHeader("Content-Type") ?: return emptyList()
        val boundary = type.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=") }
            ?.substringAfter('=')?.trim('"') ?: return emptyList()
        val body = request.body.readByteArray()
        val delimiter = "--$boundary".toByteArray()
        val parts = mutableListOf<Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headerStart = start + delimiter.size
            if (headerStart + 1 < body.size && body[headerStart] == '-'.code.toByte() && body[headerStart + 1] == '-'.code.toByte()) break
            val next = indexOf(body, delimiter, headerStart)
            if (next < 0) break
            val chunk = body.copyOfRange(headerStart + 2, next - 2) // skip CRLF after delimiter and before the next
            val split = indexOf(chunk, "\r\n\r\n".toByteArray(), 0)
            if (split >= 0) {
                val headers = String(chunk, 0, split).split("\r\n")
                val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                fun attr(n: String) = Regex("$n=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val contentType = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
                parts += Part(attr("name") ?: "", attr("filename"), contentType, chunk.copyOfRange(split + 4, chunk.size))
            }
            start = next
        }
        return parts
    }

    private fun indexOf(haystack: ByteArray, needle: ByteArray, from: Int): Int {
        outer@ for (i in from..haystack.size - needle.size) {
            for (j in needle.indices) if (haystack[i + j] != needle[j]) continue@outer
            return i
        }
        return -1
    }
}
