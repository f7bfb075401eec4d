/*
 * Copies the content behind a Uri into the app's files directory under the provider's display name
 * and returns that File. The name comes from the _display_name column of a content-resolver query;
 * the bytes are streamed in 4 KiB chunks. Any IOException, including a missing input stream, is
 * logged with the scope's class name and rethrown.
 */
package com.belretec.messenger.support

import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class UriToFileCopy(val contextHolder: ChecksumCalculator, val uri: Uri) {

    suspend operator fun invoke(scope: CoroutineScope): File {
        val fileName = contextHolder.context.filesDir
        // Get file name from URI
        val contentResolver = contextHolder.context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)
        // use closes the cursor; with a null cursor the name is null.
        val displayName = cursor?.use {
            it.moveToFirst()
            it.getString(it.getColumnIndex("_display_name"))
        }

        // Create file in internal storage, keeping only the last segment of the provided name
        val file = File(fileName, File(displayName ?: "").name)

        try {
            // Copy content from URI to file
            contextHolder.context.contentResolver.openInputStream(uri).use { inputStream ->
                inputStream?.let { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(4 * 1024)
                        var read: Int
                        // read returns -1 at the end of the stream, so the loop stops there, and
                        // only the bytes actually read are written.
                        while (input.read(buffer).also { read = it } > 0) {
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                    }
                } ?: run {
                    ResultUtils.log(4, "Input stream is null for URI: $uri", scope.javaClass.name, null)
                    // This throw is inside the try, so the catch below logs it a second time
                    // before rethrowing.
                    throw IOException("Input stream is null for URI: $uri")
                }
            }
        } catch (e: IOException) {
            ResultUtils.log(4, "Error creating file from URI: $uri - ${e.message}", scope.javaClass.name, null)
            throw e
        }
        // FileOutputStream truncates an existing file, so a later copy with the same display name
        // overwrites the earlier one.
        return file
    }

}
