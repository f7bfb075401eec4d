/*
 * Handles the download manager's completion broadcast. It looks up the finished download by the id
 * in the intent and shows a toast if the download failed. On success it opens the file as a PDF
 * with a view intent, falling back to the system downloads list when no app can view it. A missing
 * row, a missing status column, or any other status does nothing.
 */
package no.norsatix.tienda.app.broadcastreceiver

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.util.UiUtil
import timber.log.Timber

class DownloadBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query: DownloadManager.Query =
                DownloadManager.Query().setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0))
            // use closes the cursor when the block ends, even if startActivity throws.
            downloadManager.query(query).use { cursor ->
                if (cursor.moveToFirst()) {
                    // A missing status column leaves the status unknown
                    val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS).takeIf { it != -1 }
                    val status = columnIndex?.let { cursor.getInt(it) }
                    // A null status, or a status such as pending or running, matches no branch and
                    // is ignored.
                    when (status) {
                        DownloadManager.STATUS_FAILED -> {
                            UiUtil.showToast(context, R.string.data_status_generic_fail)
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            try {
                                val file =
                                    Intent(Intent.ACTION_VIEW).apply {
                                        // The MIME type is fixed, so only apps that handle PDFs
                                        // are matched, whatever the file contains.
                                        setDataAndType(
                                            downloadManager.getUriForDownloadedFile(
                                                intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                                            ),
                                            "application/pdf"
                                        )
                                        // This lets the viewing app read the URI that the download
                                        // manager returns.
                                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }
                                context.startActivity(file)
                            } catch (e: ActivityNotFoundException) {
                                Timber.e(e)
                                // No app handles the view intent, so the user gets the downloads
                                // list instead.
                                context.startActivity(
                                    Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
