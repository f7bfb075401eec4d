/*
 * Gives a file's SHA-256 digest as lowercase hex by streaming the file in 4096-byte chunks, and
 * turns a Uri into a File by running UriToFileCopy under runBlocking.
 */
package com.belretec.messenger.support

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

class ChecksumCalculator(
    val context: Context
) : FileDigester, FileManager {
    override fun calculateChecksum(file: File) = computeDigest(file)

    /**
     * runBlocking holds the calling thread until the copy coroutine finishes.
     */
    override fun fileFromUri(uri: Uri) = runBlocking { UriToFileCopy(this@ChecksumCalculator, uri)(this) }

    fun computeDigest(file: File): String {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        return FileInputStream(file).use { inputStream ->
            val buffer = ByteArray(4096)
            // Each element is the number of bytes read into the buffer
            generateSequence { inputStream.read(buffer).takeIf { it > 0 } }
                .forEach { read ->
                    messageDigest.update(
                        buffer,
                        0,
                        read.toInt()
                    )
                }
            val digest = messageDigest.digest()
            // Each byte becomes two hex digits, so the 32-byte digest yields 64 characters; an
            // empty file still yields the digest of no input.
            digest.joinToString("") { "%02x".format(it) }
        }
    }
}
