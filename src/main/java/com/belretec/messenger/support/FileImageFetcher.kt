package com.belretec.messenger.support

import coil.ImageLoader
import coil.decode.DataSource as CacheSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options as ImageOptions
import okio.FileSystem as FileSystems
import okio.Path.Companion.toOkioPath

import android.webkit.MimeTypeMap
import java.io.File

class FileImageFetcher(private val file: File) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // The MIME type comes from the text after the last dot. A name without a dot gives an
        // empty extension, which has no match.
        return SourceResult(
                source = ImageSource(file.toOkioPath(), FileSystems.SYSTEM, null, null, null),
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.name.substringAfterLast('.', "")),
                dataSource = CacheSource.DISK
        )
    }

    class Factory : Fetcher.Factory<Any> {
        override fun create(data: Any, options: ImageOptions, imageLoader: ImageLoader): Fetcher? {
            // Any data that is not a File is left to other fetchers.
            return (data as? File)?.let { FileImageFetcher(it) }
        }
    }
}
