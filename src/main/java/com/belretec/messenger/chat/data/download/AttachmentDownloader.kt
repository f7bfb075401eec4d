/*
 * Downloads message attachments into the public Downloads directory through the system
 * DownloadManager and reports progress per message as (message id, state, share URI) triples on a
 * replaying shared flow. download first asks checkAttachment whether a matching copy is already
 * there; a match is shared at once, a mismatching copy is deleted, and otherwise a request is
 * enqueued and recorded in downloadTasks under its download id. A DownloadPoller coroutine,
 * started when none is running, queries every tracked id each 500 ms, maps DownloadManager
 * statuses to DownloadState and ends once no tasks remain. Every state change goes through
 * updateStatus, which records it in statusById and emits it, and a successful download goes
 * through shareFile to get a FileProvider URI.
 */
package com.belretec.messenger.chat.data.download

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.belretec.messenger.support.AttachmentDownloadSource
import com.belretec.messenger.support.CoroutineDispatchers
import com.belretec.messenger.support.DownloadState
import com.belretec.messenger.support.FileManager
import com.belretec.messenger.support.Logger
import com.belretec.messenger.support.StoredFile
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AttachmentDownloader(
    private val context: Context,
    private val fileManager: FileManager,
    dispatchersProvider: CoroutineDispatchers,
) : AttachmentDownloadSource {

    /**
     * DownloadManager system service, looked up from the context only on first use.
     */
    private val downloadManager by lazy { context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }

    /**
     * Scope that runs the polling loop and the status emissions, obtained by invoking the
     * dispatchers provider on first use.
     */
    private val scope by lazy { dispatchersProvider() }

    /**
     * Last state set for each message id, overwritten by every updateStatus call.
     */
    private val statusById = mutableMapOf<String, DownloadState>()
    /**
     * With replay = 1 a new collector gets only the single most recent triple, not the latest
     * state of every message; the third element is a share URI that only shareFile can make
     * non-null.
     */
    val downloadUpdates = MutableSharedFlow<Triple<String, DownloadState, String?>>(replay = 1)

    data class DownloadTaskInfo(
        val messageId: String,
        val attachment: StoredFile.Remote
    )

    /**
     * Downloads still being watched, keyed by the id that enqueue returned; download adds entries,
     * the poller removes them when a download ends, and the poller keeps running while this is
     * non-empty.
     */
    private val downloadTasks = mutableMapOf<Long, DownloadTaskInfo>()

    /**
     * Non-null while a polling coroutine runs; volatile so that the reset to null made from the
     * poller's coroutine is visible to the check in download.
     */
    @Volatile
    private var poller: DownloadPoller? = null

    inner class DownloadPoller {
        /**
         * Constructing a DownloadPoller starts the loop at once; clearing the field after the loop
         * lets the next download start a fresh poller.
         */
        init {
            scope.launch {
                pollDownloads()
                poller = null
            }
        }

        // Polls DownloadManager every 500 ms while downloads are tracked
        suspend fun pollDownloads() {
            // Each pass walks every remaining id once; the loop, and the poller with it, ends when
            // all have been removed.
            while (downloadTasks.isNotEmpty()) {
                val iterator = downloadTasks.iterator()
                while (iterator.hasNext()) {
                    val (taskId, taskInfo) = iterator.next()

                    val query = DownloadManager.Query().apply {
                        setFilterById(taskId)
                        // The mask ORs all five status flags, so a row matching the id is returned
                        // whatever state the download is in.
                        setFilterByStatus(
                            DownloadManager.STATUS_SUCCESSFUL or
                                    DownloadManager.STATUS_FAILED or
                                    DownloadManager.STATUS_PAUSED or
                                    DownloadManager.STATUS_PENDING or
                                    DownloadManager.STATUS_RUNNING
                        )
                    }

                    // Gives the row's status, or -1 when no row matches or the column can't be
                    // read; use closes the cursor in both cases.
                    val status = downloadManager.query(query).use { cursor ->
                        if (cursor.moveToFirst()) {
                            try {
                                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                            } catch (e: Exception) {
                                Logger.log(Log.VERBOSE, "Failed to get data from DownloadManager", null, e)
                                -1
                            }
                        } else {
                            -1
                        }
                    }

                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            shareFile(taskInfo.attachment.name, taskInfo.messageId)

                            // On Android 10+ the file is also published through MediaStore, unless it is listed
                            // there already (as the DownloadManager lists what it writes to public Downloads)
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                val filename = taskInfo.attachment.name
                                val mimeType = taskInfo.attachment.extension.mimeType

                                val downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                val sourceFile = File(downloadsDirectory, filename)

                                // True only when a Downloads row with this display name and a
                                // relative path of DIRECTORY_DOWNLOADS plus "/" exists; a null
                                // cursor counts as not listed.
                                val listed = context.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null,
                                    "${MediaStore.MediaColumns.DISPLAY_NAME} = ? AND ${MediaStore.MediaColumns.RELATIVE_PATH} = ?",
                                    arrayOf(sourceFile.name, "${Environment.DIRECTORY_DOWNLOADS}/"), null)?.use { it.count > 0 } == true

                                // The path check stops a name such as "../x" from reaching a file
                                // outside Downloads before anything is read or inserted.
                                if (isInsideDirectory(downloadsDirectory, sourceFile) && sourceFile.exists() && !listed) {
                                    val contentValues = ContentValues().apply {
                                        put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.name)
                                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                                        // An IS_PENDING of 0 makes the new entry visible right
                                        // away instead of after a later update.
                                        put(MediaStore.MediaColumns.IS_PENDING, 0)
                                    }

                                    val contentResolver = context.contentResolver
                                    // A null URI from insert or a null stream skips the copy; both
                                    // streams are closed by use when it finishes.
                                    val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                                    uri?.let { dest ->
                                        contentResolver.openOutputStream(dest)?.use { outputStream ->
                                            sourceFile.inputStream().use { inputStream ->
                                                inputStream.copyTo(outputStream)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        DownloadManager.STATUS_FAILED -> {
                            updateStatus(taskInfo.messageId, DownloadState.FAILED, null)
                        }
                        DownloadManager.STATUS_PAUSED,
                        DownloadManager.STATUS_PENDING,
                        DownloadManager.STATUS_RUNNING -> {
                            // The state is re-emitted on every pass while the download runs, and
                            // continue skips the removal below so the id stays tracked.
                            updateStatus(taskInfo.messageId, DownloadState.IN_PROGRESS, null)
                            continue
                        }

                        // No row for the id: the download was removed or cancelled, so it fails.
                        -1 -> updateStatus(taskInfo.messageId, DownloadState.FAILED, null)

                        else -> continue
                    }

                    // Only successful, failed and no longer listed downloads reach this point and
                    // stop being tracked.
                    iterator.remove()
                }

                // Wait between passes, so each tracked id is queried about twice a second.
                delay(500)
            }
        }
    }

    /**
     * Outcome of checkAttachment; AlreadyDownloaded and NotDownloaded are the other two cases.
     */
    sealed class DownloadResult {
        data class FileWasFoundButWithAnotherChecksum(val file: File) : DownloadResult()
    }

    /**
     * Resolves the name inside public Downloads, rejects names that escape it, then compares size
     * and checksum; any exception along the way yields NotDownloaded.
     */
    fun checkAttachment(attachment: StoredFile.Remote): DownloadResult {
        return try {
            val fileName = attachment.name
            val publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val baseUri = Uri.fromFile(publicDirectory)
            val fileUri = Uri.withAppendedPath(baseUri, fileName)
            val filePath = fileUri.path ?: return NotDownloaded
            val file = File(filePath)
            if (!isInsideDirectory(publicDirectory, file)) return NotDownloaded
            // If computing the checksum throws, the catch below turns it into NotDownloaded.
            val currentChecksum = fileManager.calculateChecksum(file)
            val exists = file.exists()
            val sizesMatch = file.length() == attachment.size
            val checksumsMatch = currentChecksum.equals(attachment.checksum, ignoreCase = true)

            // Example: a 2048-byte file whose checksum differs from the recorded one only in
            // letter case is AlreadyDownloaded; if 2000 bytes were recorded, the same file gives
            // FileWasFoundButWithAnotherChecksum even though only the size differs.
            when {
                exists && sizesMatch && checksumsMatch -> AlreadyDownloaded
                exists && (!sizesMatch || !checksumsMatch) -> DownloadResult.FileWasFoundButWithAnotherChecksum(file)
                else -> NotDownloaded
            }
        } catch (e: Exception) {
            NotDownloaded
        }
    }

    /**
     * Downloads [attachment] of message [messageId] into Downloads with the DownloadManager; a copy
     * already there (same size and checksum) is shared instead of being fetched again.
     */
    fun download(messageId: String, attachment: StoredFile.Remote) {
        val downloadResult = checkAttachment(attachment)
        // A matching copy is reported SUCCEED with a share URI, and no request is made.
        if (downloadResult == AlreadyDownloaded) return shareFile(attachment.name, messageId)
        if (downloadResult is DownloadResult.FileWasFoundButWithAnotherChecksum) {
            try {
                // A failed delete is only logged and the download still goes ahead.
                downloadResult.file.delete()
            } catch (error: Exception) {
                Logger.log(Log.VERBOSE, "Tried to remove old file but failed", null, error)
            }
        }
        var downloadId: Long? = null
        try {
            val downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // A name that resolves outside Downloads, for example through "..", is reported FAILED
            // before any request is built.
            if (!isInsideDirectory(downloadsDirectory, File(downloadsDirectory, attachment.name))) {
                updateStatus(messageId, DownloadState.FAILED, null)
                return
            }
            val request = DownloadManager.Request(Uri.parse(attachment.url))
            request.setTitle(attachment.name)
            request.setMimeType(attachment.extension.mimeType)
            // Saved under the attachment's own name in Downloads, the same location that
            // checkAttachment, shareFile and the poller look at.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.name)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setAllowedOverMetered(true)
            // Metered networks are allowed, roaming is not.
            request.setAllowedOverRoaming(false)
            val enqueued = downloadManager.enqueue(request)
            downloadId = enqueued
            // Recorded under its download id before the status changes, so polling maps the id back to the message.
            downloadTasks[enqueued] = DownloadTaskInfo(messageId, attachment)
            updateStatus(messageId, DownloadState.IN_PROGRESS, null)
            // A poller that is already running picks up the new entry on its next pass, because
            // each pass iterates the map afresh.
            if (poller == null) poller = DownloadPoller()
        } catch (error: Exception) {
            Logger.log(Log.VERBOSE, "Failed to download attachment with url ${attachment.url}. Error = ", null, error)
            updateStatus(messageId, DownloadState.FAILED, null)
            // downloadId is set only once enqueue has returned, so a failure before that matches
            // no tracked entry, while a later one drops the entry just added.
            downloadTasks.remove(downloadId)
        }
    }

    /**
     * The state is stored synchronously; emit suspends, so it runs in a coroutine launched on
     * scope and the caller does not wait for it.
     */
    private fun updateStatus(messageId: String, state: DownloadState, shareUri: String?) {
        statusById[messageId] = state
        scope.launch {
            downloadUpdates.emit(Triple(messageId, state, shareUri))
        }
    }

    /**
     * Reports SUCCEED with a content URI for the file in public Downloads, or with a null URI when
     * the path escapes Downloads or FileProvider rejects it with IllegalArgumentException; a null
     * path returns without reporting anything.
     */
    private fun shareFile(fileName: String, messageId: String) {
        val shareUri = try {
            // The authority is the app's package name plus a fixed suffix, and getUriForFile
            // succeeds only if it matches a declared provider.
            val authority = "${context.applicationContext.packageName}.dixa.messenger.provider"
            val publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val baseUri = Uri.fromFile(publicDirectory)
            val fileUri = Uri.withAppendedPath(baseUri, fileName)
            val filePath = fileUri.path ?: return
            val file = File(filePath)
            if (isInsideDirectory(publicDirectory, file)) {
                FileProvider.getUriForFile(context, authority, file).toString()
            } else {
                null
            }
        } catch (e: IllegalArgumentException) {
            Logger.log(Log.VERBOSE, "Failed to share the file with FileProvider.", null, e)
            null
        }

        updateStatus(messageId, DownloadState.SUCCEED, shareUri)
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first; the added
     * separator rejects the directory itself and siblings. Example: with base /d, "a.pdf" gives
     * /d/a.pdf and passes, "../e" gives /e and fails, and /d2/x fails because it lacks the "/d/"
     * prefix. An IOException counts as outside.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        return try {
            val base = directory.canonicalFile
            val target = file.canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Declares no members, so it behaves exactly like FileProvider.
     */
    class AttachmentsFileProvider : FileProvider()
}
