/*
 * Both methods work with File; how a Uri maps to a file is left to the implementation.
 */
package com.belretec.messenger.support

import android.net.Uri
import java.io.File

/** The files the chat reads: checksums of downloaded attachments and files picked by the user. */
interface FileManager {
    fun calculateChecksum(file: File): String

    fun fileFromUri(uri: Uri): File
}
