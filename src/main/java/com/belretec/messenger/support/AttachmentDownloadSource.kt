package com.belretec.messenger.support

/** What the chat resolves to reach the attachment downloader (AttachmentDownloader). */
interface AttachmentDownloadSource
