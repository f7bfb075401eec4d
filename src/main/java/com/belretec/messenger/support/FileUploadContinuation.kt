/*
 * Uploads one chosen file through the chat repository and reports the outcome to the view model's
 * permission handler under the same upload id.
 */
package com.belretec.messenger.support

import android.net.Uri

internal class FileUploadContinuation(
    val viewModel: ConversationViewModel,
    val file: FileDetails,
    val uploadId: String,
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope) {
        try {
            val chatComponent = viewModel.component as DefaultChatComponent
            val documentUri: Uri = file.documentUri
            // On success, the handler receives the returned files and a null error.
            val files = (chatComponent.chatRepository as ChatRepository).uploadFiles(documentUri)
            (viewModel.lazyPermissionHandler.value as PermissionHandler).handleUploadResult(uploadId, file, files, null)
        } catch (e: Exception) {
            // On failure, the handler still receives this upload id and file, together with an
            // empty list and the exception, so the failed upload is reported for its id.
            Logger.log(2, "Failed to upload file", null, e)
            (viewModel.lazyPermissionHandler.value as PermissionHandler).handleUploadResult(uploadId, file, EmptyList2.INSTANCE, e)
        }
    }
}
