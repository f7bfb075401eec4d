/*
 * Feeds DownloadBroadcastReceiver hand-built broadcasts and checks what the activity was asked to
 * start or which toast appeared. finishDownload enqueues a request in Robolectric's
 * DownloadManager and sets its status through the shadow. It then delivers DOWNLOAD_COMPLETE
 * carrying that download id, so the receiver can look the status up by id. Each test builds its
 * own activity, and the last test sends an unrelated action straight to the receiver.
 */
package no.norsatix.tienda.app

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import no.norsatix.tienda.R
import no.norsatix.tienda.app.broadcastreceiver.DownloadBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/**
 * A finished receipt download is opened as a PDF; a failed one shows the generic failure toast.
 * The receiver gets the activity that registered it (MainActivity registers it in onStart).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DownloadBroadcastReceiverTest {

    /**
     * A plain activity set up by Robolectric serves as the Context, so any started intent or toast
     * can be read back from it.
     */
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    private val context: Context = activity
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    private fun finishDownload(status: Int): Long {
        val request = DownloadManager.Request(Uri.parse("https://shop.example/api/v1/orders/42/receipt.pdf"))
        val id = downloadManager.enqueue(request)
        // The status is set after enqueue, on the request's shadow; the receiver reaches it
        // through the id sent in EXTRA_DOWNLOAD_ID.
        shadowOf(request).setStatus(status)
        DownloadBroadcastReceiver().onReceive(
            context,
            Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id),
        )
        return id
    }

    @Test
    fun successfulDownloadOpensThePdf() {
        finishDownload(DownloadManager.STATUS_SUCCESSFUL)

        // nextStartedActivity takes the next intent the activity started; null means nothing was
        // started.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/pdf", opened.type)
        // The viewer must be allowed to read the file's URI, so the read grant flag has to be set
        // on the intent.
        assertTrue(opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun failedDownloadShowsTheFailureToast() {
        finishDownload(DownloadManager.STATUS_FAILED)

        assertEquals(context.getString(R.string.data_status_generic_fail), ShadowToast.getTextOfLatestToast())
        // A failure must not also try to open anything.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun otherBroadcastsAreIgnored() {
        DownloadBroadcastReceiver().onReceive(context, Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED))

        assertNull(shadowOf(activity).nextStartedActivity)
        // An ignored action starts nothing and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
