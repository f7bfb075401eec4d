/*
 * Lets Coil load images directly from local files. The Factory accepts only File data and creates
 * a fetcher that hands the file's path to Coil as a disk-sourced image, with the MIME type taken
 * from the file extension.
 */
package com.belretec.messenger.support

import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import okio.FileSystem
import okio.Path.Companion.toOkioPath

import android.webkit.MimeTypeMap
import java.io.File

class FileImageFetcher(private val file: File) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // The extension is the text after the last dot, so photo.png gives png; a name without a
        // dot gives an empty extension, and the MIME type may then be null.
        return SourceResult(
                source = ImageSource(file.toOkioPath(), FileSystem.SYSTEM, null, null, null),
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.name.substringAfterLast('.', "")),
                dataSource = DataSource.DISK
        )
    }

    class Factory : Fetcher.Factory<Any> {
        override fun create(data: Any, options: Options, imageLoader: ImageLoader): Fetcher? {
            // Any data that is not a File is left to other fetchers.
            return (data as? File)?.let { FileImageFetcher(it) }
        }
    }
}
