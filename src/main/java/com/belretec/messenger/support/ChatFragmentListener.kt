/*
 * Routes result callbacks and window insets for a ChatFragment, with the constructor's type
 * choosing how onResult reads its untyped argument. Type 2 forwards a permissions map, type 3
 * turns a picked document Uri into a pending attachment, and every other type sends a message
 * built from a text and Uri pair. All work goes through the fragment's viewModel and binding, and
 * the document branches call requireContext, so the fragment must be attached.
 */
package com.belretec.messenger.support

import android.net.Uri
import android.view.View

class ChatFragmentListener(
    val fragment: ChatFragment,
    val type: Int,
) : WindowInsetsListener, ResultCallback {
    override fun onResult(o: Any?) {
        when (type) {
            2 -> {
                val permissions = o as Map<*, *>
                fragment.viewModel.onPermissionsResult(permissions)
            }

            3 -> {
                // A null result returns at once, with no snackbar and no attachment.
                val uri = o as Uri? ?: return
                fragment.binding.apply {
                    val document = DocumentResolver.resolve(fragment.requireContext(), uri)
                    if (document != null) {
                        // A document whose size is above 10000000 is refused with a snackbar,
                        // while a size of exactly 10000000 is still accepted.
                        if (document.size <= 10000000L) {
                            val androidContentType = document.contentType
                            var match: AttachmentContentType? = null
                            // The first AttachmentContentType whose androidContentType equals the
                            // document's wins, and with no match the type falls back to UNKNOWN,
                            // so an unrecognised type still attaches.
                            for (candidate in AttachmentContentType.values()) {
                                if (candidate.androidContentType == androidContentType) {
                                    match = candidate
                                    break
                                }
                            }
                            val contentType = match ?: AttachmentContentType.UNKNOWN
                            // The posted attachment is a copy whose contentType is replaced by the
                            // matched entry's own contentType value.
                            fragment.viewModel.pendingAttachment.post(
                                document.copy(contentType = contentType.contentType)
                            )
                        } else {
                            SnackbarHelper.show(fragment, 2131886769, fragment.binding.frameLayoutChatRoot)
                        }
                    } else {
                        SnackbarHelper.show(fragment, 2131886688, fragment.binding.frameLayoutChatRoot)
                    }
                }
            }

            else -> {
                // The first element is read as the message text and the second as a Uri, and when
                // that Uri resolves the document is sent with the text and the method returns.
                val pair = o as Pair<*, *>?
                if (pair != null) {
                    val uri = pair.second as Uri?
                    if (uri != null) {
                        val document = DocumentResolver.resolve(fragment.requireContext(), uri)
                        if (document != null) {
                            fragment.viewModel.sendMessage(document, pair.first as String?)
                            return
                        }
                    }
                }

                // This is reached when the Uri is null or does not resolve, so only the text is
                // sent, with no document.
                fragment.viewModel.sendMessage(
                    null,
                    pair!!.first as String?
                )
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        f: InsetsCompat,
    ): InsetsCompat {
        // The top edge of the type 1 insets becomes the status bar view's height, and reassigning
        // layoutParams makes the view lay out again with it.
        val statusBarHeight = f.impl.getInsets(1).top
        with(fragment.binding) {
            val layoutParams = viewStatusBar.layoutParams.apply {
                height = statusBarHeight
            }
            viewStatusBar.layoutParams = layoutParams
        }

        // The insets go back to the caller unmodified.
        return f
    }
}
