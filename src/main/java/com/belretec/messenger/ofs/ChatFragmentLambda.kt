/*
 * Runs one of thirteen chat-screen actions, chosen by the integer kind fixed when the object is
 * built, each time the function is invoked with an argument. Each branch casts p to the type it
 * needs, then works through the fragment's binding, view model, launchers and handler. Kinds 0, 1,
 * 11 and 12 show a dialog, launch a request or schedule a scroll. The other kinds update the input
 * area, the attachment preview or the typing indicator, or forward to the view model. Any kind
 * outside 0 to 12 behaves like kind 5.
 */
package com.belretec.messenger.ofs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialog
import no.norsatix.tienda.R

/**
 * The type of p depends on kind: String for 0, 1 and 11, Boolean for 2, nullable FileDetails for
 * 10, ScrollRequest for 12, and ignored otherwise; a value of another type makes the cast throw
 * ClassCastException.
 */
class ChatFragmentLambda(val fragment: ChatFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?): Unit = with(fragment) {
        when (kind) {
            0 -> {
                val sentAt = p as String
                val dialogContext = requireContext()
                val dialog = BottomSheetDialog(dialogContext).apply {
                    setContentView(R.layout.dixa_chat_failed_message_bottom_sheet)
                    // findViewById on the dialog can return null, and the safe call then skips
                    // wiring that action; both actions dismiss the sheet after passing sentAt to
                    // the view model.
                    findViewById<TextView>(R.id.textViewResend)?.onClick {
                        viewModel.resendMessageToRetry(sentAt)
                        dismiss()
                    }
                    findViewById<TextView>(R.id.textViewDelete)?.onClick {
                        viewModel.deleteMessage(sentAt)
                        dismiss()
                    }
                }
                dialog.show()
            }

            1 -> {
                val permission = p as String
                // The launcher always receives a one-element array holding the single permission.
                permissionLauncher.launch(arrayOf(permission))
            }

            2 -> {
                val isTyping = p as Boolean
                binding.agentTypingIndicator.isVisible = isTyping
            }

            3 -> {
                // These MIME types are the filter handed to the document picker.
                documentLauncher.launch(
                    arrayOf(
                        "image/jpg",
                        "image/jpeg",
                        "image/png",
                        "text/plain",
                        "image/gif",
                        "image/heic",
                        "application/pdf",
                        "image/webp"
                    )
                )
            }

            4 -> {
                val message = binding.editTextSendANewMessage.text.toString().trim()
                // A send happens only if an attachment is set or the trimmed text is non-blank;
                // for example "   " with no attachment does nothing, while an attachment alone
                // sends an empty string.
                if (viewModel.attachment.value != null || message.isNotBlank()) {
                    // A gone divider is the state kind 9 leaves when it hides the content, so the
                    // field is restored before sending.
                    if (binding.viewHasFocusDivider.visibility == View.GONE) {
                        resetInputField()
                    }
                    viewModel.sendMessage(message)
                    // The box is cleared only after sendMessage has already received the trimmed
                    // copy.
                    binding.editTextSendANewMessage.setText("")
                    view?.hideKeyboard()
                }
            }

            5 -> {
                viewModel.goToChatList()
            }

            6 -> {
                viewModel.startNewConversation()
            }

            7 -> {
                viewModel.downloadOlderMessages()
            }

            8 -> {
                attachmentMenu?.show()
            }

            9 -> {
                // Kind 9 toggles: with the divider visible it hides content, swaps in the minus
                // icon, sets the text box height to 0 and constrains the input to the dropdown
                // button; otherwise resetInputField restores it.
                if (binding.viewHasFocusDivider.isVisible) {
                    setContentVisible(false)
                    binding.plus.setImageDrawable(requireContext().getDrawable(R.drawable.dixa_minus_dropdown))
                    binding.editTextSendANewMessage.updateLayoutParams {
                        height = 0
                    }
                    setInputFieldTopConstraint(binding.sendDropdownButton.id)
                } else {
                    resetInputField()
                }
            }

            10 -> {
                // A null file clears and hides the preview frame and brings back the attach
                // button.
                val file = p as FileDetails?

                file?.let { fd ->
                    binding.imageViewAttachFile.hide()
                    // A content type matched by neither branch adds no layout, but the frame is
                    // still shown below.
                    when (fd.contentType) {
                        "image/jpg",
                        "image/jpeg",
                        "image/png",
                        "image/webp",
                        "image/gif",
                        "image/png",
                        "image/heic" -> {
                            with(binding) {
                                // The preview views are looked up inside frameLayoutAttachment, so
                                // the layout must be added before the lookups.
                                addAttachmentLayout(R.layout.dixa_image_attachment)
                                val image = frameLayoutAttachment.findViewById<ImageView>(R.id.imageViewAttachmentPreview)
                                // The image is center-cropped first, then given corners of 8 dp
                                // converted to pixels.
                                Glide.with(requireContext()).load(fd.documentUri)
                                    .transform(CenterCrop(), RoundedCorners(8.dpToPx()))
                                    .into(image)
                            }
                        }

                        "application/pdf",
                        "text/txt",
                        "text/plain",
                        "" -> { // an empty content type is shown as a generic file
                            with(binding) {
                                addAttachmentLayout(R.layout.dixa_file_attachment)
                                val fileType = frameLayoutAttachment.findViewById<ImageView>(R.id.imageViewAttachmentType)
                                val fileName = frameLayoutAttachment.findViewById<TextView>(R.id.textViewFileName)
                                val fileSize = frameLayoutAttachment.findViewById<TextView>(R.id.textViewFileSize)
                                val fileCategory = frameLayoutAttachment.findViewById<TextView>(R.id.textViewFileType)
                                // Only PDF gets its own icon; text types and the empty type share
                                // the generic file icon.
                                fileType.setImageDrawable(
                                    requireContext().getDrawable(
                                        if (fd.contentType == "application/pdf") {
                                            R.drawable.dixa_ic_attachment_pdf
                                        } else {
                                            R.drawable.dixa_ic_attachment_file
                                        }
                                    )
                                )
                                fileName.text = fd.fileName
                                fileSize.text = FileSizeFormatter.formatByteSize(fd.size)
                                // The label is the text after the last slash of the type value, or
                                // the whole value if there is no slash; "application/pdf" would
                                // give "pdf".
                                fileCategory.text = AttachmentType.fromContentType(fd.contentType).value.substringAfterLast("/", AttachmentType.fromContentType(fd.contentType).value)
                            }
                        }
                    }
                    binding.frameLayoutAttachment.show()

                } ?: run {
                    binding.frameLayoutAttachment.removeAllViews()
                    binding.frameLayoutAttachment.hide()
                    binding.imageViewAttachFile.show()
                }
            }

            11 -> {
                val requestId = p as String
                // An empty request id launches nothing.
                if (requestId.isNotEmpty()) {
                    requestLauncher.launch(requestId)
                }
            }

            12 -> {
                val scrollRequest = p as ScrollRequest
                with(this) {
                    // With an empty list, findLastVisibleItemPosition returns -1 and lastIndex is
                    // -1, so atBottom is true.
                    val lastVisible = layoutManager.value.findLastVisibleItemPosition()
                    val atBottom = lastVisible == messageAdapter.currentList.lastIndex
                    if (scrollRequest.force || atBottom) {
                        // Passing null removes every pending callback and message on mainHandler
                        // before the new scroll is arranged.
                        mainHandler.removeCallbacksAndMessages(null)
                        // The scroll waits for the next layout pass of the list, so it runs after
                        // newly added items are measured.
                        binding.recyclerViewChat.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener removes itself first so it scrolls once per
                                // request, not on every later layout.
                                v?.removeOnLayoutChangeListener(this)
                                scrollToBottom()
                            }
                        })
                    }
                }
            }

            else -> {
                viewModel.goToChatList()
            }
        }
    }
}
