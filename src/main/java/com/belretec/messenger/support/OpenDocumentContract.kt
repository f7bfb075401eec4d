/*
 * Opens the system document picker limited to image, text and PDF MIME types, and returns the
 * picked Uri paired with the caller's request id. createIntent must run first, because it stores
 * the id that parseResult reads.
 */
package com.belretec.messenger.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import kotlin.Pair

internal class OpenDocumentContract(
  private val fragment: Fragment
) : ActivityResultContract<String, Pair<String, Uri?>>() {

  private lateinit var requestId: String

  override fun createIntent(context: Context, input: String): Intent {
    // The id is kept on the instance so parseResult can tag the result; a second launch overwrites
    // it.
    requestId = input
    return Intent(Intent.ACTION_OPEN_DOCUMENT)
      .putExtra(
        Intent.EXTRA_MIME_TYPES,
        arrayOf(
          "image/jpg",
          "image/jpeg",
          "image/png",
          "text/plain",
          "image/heic",
          "image/webp",
          "application/pdf",
          "image/gif"
        )
      )
      .setType("*/*")
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Uri?> {
    if (resultCode == Activity.RESULT_OK && intent != null) {
      // Read permission is persisted so the Uri stays usable later; with no fragment context this
      // step is skipped, but the Uri is still returned.
      intent.data?.let { uri ->
        fragment.context?.contentResolver?.takePersistableUriPermission(
          uri,
          Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return requestId to uri
      }
    }

    return requestId to null
  }
}
