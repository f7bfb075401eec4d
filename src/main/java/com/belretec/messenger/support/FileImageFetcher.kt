package com.belretec.messenger.support

import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult

import android.webkit.MimeTypeMap
import java.io.File

class FileImageFetcher(private val file: File) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // The MIME type comes from the text after the last dot. A name without a dot gives an
        // empty extension, which has no match.
        return SourceResult(
                source = ImageSource(FilePath.fromFile(file), FileSystems.SYSTEM, null, null, null),
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.name.substringAfterLast('.', "")),
                dataSource = CacheSource.DISK
        )
    }

    class Factory : FetcherFactory {
        override fun create(data: Any, options: ImageOptions): Fetcher? {
            // Any data that is not a File throws ClassCastException here.
            return FileImageFetcher(data as File)
        }
    }
}
