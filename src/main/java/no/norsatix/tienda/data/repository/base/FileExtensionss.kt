/*
 * Reads, writes and deletes files in the app's cache directory, returning DataResult values
 * instead of throwing. getFileFromCache is the shared lookup: it finds a file whose name starts
 * with prefix plus extension, optionally creating it. deleteFile, loadStringFromCache and
 * saveToCache run that lookup on the IO dispatcher, then delete, read or write the file it yields.
 */
package no.norsatix.tienda.data.repository.base

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.TiendaException
import no.norsatix.tienda.data.model.mapFailure
import no.norsatix.tienda.data.model.safeMapResultTo

internal suspend fun deleteCache(context: Context?): DataResult<Boolean>? {
    // A null context gives null rather than an Error.
    val cacheDir = context?.cacheDir ?: return null
    return try {
        // Each deleteFile result is discarded, so the outcome is Success(true) whenever listing
        // does not throw; a null listing deletes nothing.
        cacheDir.list()?.forEach {
            // An empty extension makes the entry's own name the prefix to match.
            deleteFile(context, it, fileExtension = "")
        }
        DataResult.Success(true)
    } catch (t: Exception) {
        DataResult.Error(t)
    }
}

internal suspend fun deleteFile(
    context: Context,
    fileName: String,
    fileExtension: String = ".dat"
): DataResult<Boolean> = withContext(Dispatchers.IO) {
    // The Boolean from File::delete becomes the success value.
    getFileFromCache(context, fileName, fileExtension)
        .safeMapResultTo(
            onError = { t: Throwable? ->
                DataResult.Error(
                    TiendaException("Could not delete file with $fileName prefix failed to parse", t)
                )
            },
            map = File::delete
        )
}

internal suspend fun getFileFromCache(
    context: Context?,
    filePrefix: String,
    fileExtension: String = ".dat",
    createNew: Boolean = false
): DataResult<File> =
    try {
        val cachePath = context?.cacheDir
        // Only the first file whose name matches is used; an empty one counts as missing.
        val fileResult: DataResult<File> = cachePath?.listFiles()
            ?.find { it.name.startsWith("$filePrefix$fileExtension") }
            ?.takeIf { it.length() > 0 }
            ?.let { DataResult.Success(it) } ?: DataResult.Error(
            FileNotFoundException("File with $filePrefix prefix not found")
        )
        if (!createNew) {
            fileResult
        } else {
            // A miss includes an existing empty file: createNewFile then leaves it as is, exists()
            // is true, and that empty file is returned.
            fileResult.mapFailure { result: DataResult.Error ->
                val file = File(cachePath, "$filePrefix$fileExtension").apply { createNewFile() }
                if (file.exists()) DataResult.Success(file)
                else result
            }
        }
    } catch (t: Exception) {
        DataResult.Error(TiendaException("Failed to load file with $filePrefix", t))
    }

internal suspend fun Context.loadStringFromCache(
    filePrefix: String,
    fileExtension: String = ".dat"
): DataResult<String> = withContext(Dispatchers.IO) {
    // The whole file is read as text, so a missing or empty file yields an Error.
    getFileFromCache(this@loadStringFromCache, filePrefix, fileExtension)
        .safeMapResultTo { file: File -> file.bufferedReader().use { it.readText() } }
}

// Writes the value as JSON into the cache file, creating it when missing; loadStringFromCache reads it back.
internal suspend inline fun <reified T> Context.saveToCache(
    filePrefix: String,
    data: T,
    fileExtension: String = ".dat"
): DataResult<Boolean> = withContext(Dispatchers.IO) {
    // With createNew set, the first save succeeds, and writeText replaces any earlier content.
    getFileFromCache(this@saveToCache, filePrefix, fileExtension, createNew = true)
        .safeMapResultTo { file: File -> file.writeText(Serialization.instance().encodeToString(data)); true }
}
