/*
 * Plays both sides of a receipt download. The test taps through the order's options, then takes
 * the system's part: it reads the request the app gave Robolectric's DownloadManager, fetches the
 * receipt from the stub shop into its destination, marks it successful and delivers the completion
 * broadcast. The assertions check the toast, the request's URL and file name, and the PDF view the
 * app starts for the download's id.
 */
package no.norsatix.tienda.feature

import android.app.DownloadManager
import android.content.Intent
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/**
 * "Download receipt" in a placed order's options has the DownloadManager fetch the shop's receipt; when the
 * system reports the download complete, the app opens the downloaded receipt as a PDF.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class ReceiptDownloadTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun theReceiptIsDownloadedAndOpened() {
        val activity = openPlacedOrder(run)
        run.settle(activity)
        val order = run.app.shop.state.orders.single()
        orderTap("Options")
        run.settle(activity)
        orderTap("Download receipt")
        run.settle(activity)
        assertEquals("Downloading the invoice", ShadowToast.getTextOfLatestToast())

        val manager = run.app.getSystemService(DownloadManager::class.java)!!
        // Exactly one request is enqueued, so the tap does not start two downloads.
        assertEquals(1, shadowOf(manager).requestCount)
        // An unfiltered query lists every download; with only one request, the first row holds its
        // id. use closes the cursor.
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(manager).getRequest(id))
        assertEquals("${run.app.shop.base}/api/v1/orders/${order.number}/receipt/", request.uri.toString())
        // For an order number 1234, the URL ends in /api/v1/orders/1234/receipt/ and the file is
        // 1234.pdf.
        assertEquals("${order.number}.pdf", request.destination.lastPathSegment)

        // the system fetches the receipt into the destination and reports the download complete
        val file = File(request.destination.path!!).apply { parentFile!!.mkdirs() }
        // Reads the receipt from the stub shop over HTTP, as the system would, into the path the
        // app chose.
        file.writeBytes(URL(request.uri.toString()).readBytes())
        assertTrue(file.readText().let { it.startsWith("%PDF") && "Receipt ${order.number}" in it })
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // delivered as Android does, to the context that registered the receiver (MainActivity, in onStart);
        // Robolectric's sendBroadcast would hand it the activity's base ContextImpl instead
        val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
        // single fails unless exactly one receiver is registered for the completion action.
        shadowOf(run.app).getReceiversForIntent(done).single().onReceive(activity, done)
        run.settle(activity)

        val opened = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/pdf", opened.type)
        // The viewed URI ends in the download's id, so the app opens this download and not
        // another.
        assertTrue(opened.data.toString().endsWith("/$id"))
    }
}
