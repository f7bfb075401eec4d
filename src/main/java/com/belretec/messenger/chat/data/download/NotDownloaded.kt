/*
 * Result when no usable copy is found or the check itself fails.
 */
package com.belretec.messenger.chat.data.download

object NotDownloaded : AttachmentDownloader.DownloadResult()
