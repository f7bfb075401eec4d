/*
 * Runs one chat action as a resumable suspend block. The label field records which suspending call
 * is pending, so a resume enters at case 1 (resend) or case 2 (contact form) instead of starting
 * over. Each action kind does its own work against the chat component, and every path that reaches
 * the end reports the action to the conversation state holder. A resend that returns false and an
 * out-of-range satisfaction score return early and skip that report. Downloads go through the
 * platform download manager and are tracked in the downloader's task map and poller.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import com.belretec.messenger.chat.data.download.AlreadyDownloaded
import com.belretec.messenger.chat.data.download.AttachmentDownloader
import com.belretec.messenger.chat.data.download.NotDownloaded

class AttachmentActionHandler(
    @JvmField val action: ChatAction,
    @JvmField val handler: ChatComponent,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not yet started, and 1 or 2 means suspended inside the resend or contact-form call;
     * any other value makes invokeSuspend throw.
     */
    @JvmField
    var label = 0

    /**
     * Each launch gets a fresh instance that carries over only action and handler, so label starts
     * again at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        AttachmentActionHandler(action, handler, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as AttachmentActionHandler).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var outcome = result
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                val current = action
                when (current) {
                    is ChatAction.DownloadAttachment -> {
                        val messageId = current.messageId
                        val attachment = current.attachment

                        val downloader = handler.attachmentDownloader as AttachmentDownloader
                        // The result picks the branch. Already downloaded shares the existing
                        // file, another checksum deletes the stale file and downloads again, and
                        // not downloaded downloads; any other result skips straight to the state
                        // update.
                        val downloadResult = downloader.checkAttachment(attachment)

                        if (downloadResult == AlreadyDownloaded) {
                            downloader.shareFile(attachment.name, messageId)
                        } else if (downloadResult is AttachmentDownloader.DownloadResult.FileWithAnotherChecksum || downloadResult == NotDownloaded) {
                            if (downloadResult is AttachmentDownloader.DownloadResult.FileWithAnotherChecksum) {
                                try {
                                    // A failed delete is only logged, and the download still goes
                                    // ahead.
                                    downloadResult.file.delete()
                                } catch (error: Exception) {
                                    Logger.logWarning("Tried to remove old file but failed", null, error, 2)
                                }
                            }

                            val url = attachment.url
                            // Stays null if an exception is thrown before enqueue returns, in
                            // which case the catch block passes null to remove.
                            var downloadId: Long? = null

                            try {
                                val request = DownloadManager.Request(Uri.parse(url))
                                request.setTitle(attachment.name)
                                request.setMimeType(attachment.fileType.mimeType)
                                // Saves into the public Downloads directory under the attachment's
                                // own name.
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.name)
                                request.setNotificationVisibility(1)
                                // Metered networks are allowed, but roaming is not.
                                request.setAllowedOverMetered(true)
                                request.setAllowedOverRoaming(false)

                                val enqueued = (downloader.downloadManager.value as DownloadManager).enqueue(request)
                                downloadId = enqueued

                                // Keyed by the id that enqueue returned, linking the download back
                                // to its message and attachment.
                                downloader.downloadTasks[enqueued] = AttachmentDownloader.DownloadTaskInfo(messageId, attachment)
                                downloader.updateStatus(messageId, DownloadState.IN_PROGRESS, null)

                                // Only one poller is created, and later downloads reuse the
                                // existing one.
                                if (downloader.poller == null) {
                                    downloader.poller = downloader.Poller()
                                }
                            } catch (error: Exception) {
                                Logger.logError(2, "Failed to download attachment with url " + url + ". Error = ", null, error)
                                downloader.updateStatus(messageId, DownloadState.FAILED, null)

                                @Suppress("UNCHECKED_CAST")
                                (downloader.downloadTasks as MutableMap<Long?, Any?>).remove(downloadId)
                            }
                        }
                    }
                    is ChatAction.MessageRequest -> {
                        (handler.chatRepository as DefaultChatRepository).request(current.id)
                    }
                    is ChatAction.Resend -> {
                        // The label is set before the call so that, if the call suspends, the
                        // resume enters case 1 and checks the result there.
                        label = 1
                        outcome = ChatComponent.resendUnsentMessage(handler, current.messageId, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        // A false result ends the block without reporting the action to the state
                        // holder.
                        if (!(outcome as Boolean)) {
                            return Unit
                        }
                    }
                    is ChatAction.StateUpdate -> {
                    }
                    is ChatAction.SatisfactionResponse -> {
                        val range = RangeConstants.VALID_RANGE
                        val score = current.score
                        if (score in range) {
                            val conversationId = handler.conversationStateHolder.state.conversationId
                            val message = ConversationEvent.Message.CustomerSatisfactionResponse(
                                conversationId,
                                current.id,
                                EmptyParcelable2.DEFAULT,
                                null,
                                current.feedback,
                                current.score,
                                current.details
                            )
                            handler.publishEvent(message)
                        } else {
                            Logger.logWarning("Attempt to send customer satisfaction response, but the score is out of range: " + score, null, null, 6)
                            return Unit
                        }
                    }
                    is ChatAction.ContactFormResponse -> {
                        // Same pattern as the resend: on resume, case 2 only checks for failure
                        // and then falls through to the state update.
                        label = 2
                        if (ChatComponent.sendContactFormResponse(handler, current, this) === suspended) {
                            return suspended
                        }
                    }
                    is TypingAction -> {
                        // Typing events are sent at most once every five seconds
                        val currentTimeMillis = System.currentTimeMillis()
                        // Example: if the last send was at 10000 ms, a call at 14999 ms is
                        // skipped, and a call at 15000 ms sends and moves the timestamp to 15000.
                        // The send runs in its own coroutine on the handler's scope, so this block
                        // does not wait for it.
                        if (currentTimeMillis - handler.lastSyncTimestamp >= 5000L) {
                            handler.lastSyncTimestamp = currentTimeMillis
                            val conversationId = handler.conversationStateHolder.state.conversationId
                            val event = ConversationEvent.TypingStarted(EmptyParcelable2.DEFAULT, null, conversationId)
                            BuildersKt.launch(handler.coroutineScope, null, null, TypingLauncher(handler, event, null), 3)
                        }
                    }
                }
            }
            // Resumed after the resend call, with either its Boolean result or a failure that
            // throwOnFailure rethrows.
            1 -> {
                ResultChecks.throwOnFailure(outcome)
                if (!(outcome as Boolean)) {
                    return Unit
                }
            }
            2 -> ResultChecks.throwOnFailure(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Every action reaches this line except the early returns above, including StateUpdate,
        // which does nothing else.
        handler.conversationStateHolder.onEvent(action, null)
        return Unit
    }
}
