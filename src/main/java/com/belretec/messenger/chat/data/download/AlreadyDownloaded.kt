/*
 * Result from checkAttachment when a copy with matching size and checksum already exists.
 */
package com.belretec.messenger.chat.data.download

object AlreadyDownloaded : AttachmentDownloader.DownloadResult()
