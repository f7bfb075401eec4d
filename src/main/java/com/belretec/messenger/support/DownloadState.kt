/*
 * Four states; the enum itself enforces no order between them.
 */
package com.belretec.messenger.support

/** Where the download of a received attachment stands. */
enum class DownloadState {
    NOT_STARTED,
    IN_PROGRESS,
    SUCCEED,
    FAILED
}
