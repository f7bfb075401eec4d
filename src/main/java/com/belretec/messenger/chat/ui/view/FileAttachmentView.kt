/*
 * Renders one chat file attachment as a card whose look follows its download state. The
 * constructor inflates the layout and creates the binding, which showAttachment fills on each
 * call. showAttachment maps the DownloadState to a background, icon, subtitle, accessibility
 * description and enabled flag. It then writes those values, the file name and the click action
 * onto the views. Nothing is kept between calls, so the view can be rebound to another file or
 * state at any time.
 */
package com.belretec.messenger.chat.ui.view

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.support.AttachmentType
import com.belretec.messenger.support.DownloadState
import com.belretec.messenger.chat.databinding.FileAttachmentBinding
import com.belretec.messenger.support.StoredFile
import com.belretec.messenger.support.resolveDrawable
import com.belretec.messenger.support.resolveString
import com.belretec.messenger.support.setOnClickAction
import com.belretec.messenger.support.setVisible
import no.norsatix.tienda.R

internal class FileAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: FileAttachmentBinding

    init {
        // attachToRoot is true, so the layout's views are added to this view, and binding against
        // this finds them.
        LayoutInflater.from(context).inflate(R.layout.dixa_file_attachment_view, this, true)
        binding = FileAttachmentBinding.bind(this)
    }

    /**
     * Every call overwrites all bound values and replaces the click action, so nothing from an
     * earlier attachment survives.
     */
    fun showAttachment(
        attachment: StoredFile,
        downloadState: DownloadState,
        actionClickListener: (StoredFile) -> Unit
    ) = with(binding) {
        // Pick texts and images for the download state
        val title: String
        val backgroundRes: Int
        val contentDescriptionRes: Int
        val iconRes: Int
        val isButtonEnabled: Boolean
        // Every branch must assign all five vals or the code fails to compile, so a new
        // DownloadState constant needs its own branch here.
        when (downloadState) {
            DownloadState.NOT_STARTED -> {
                backgroundRes = R.drawable.dixa_bg_file_attachment
                contentDescriptionRes = R.string.dixa_attachment_download_description
                // Only the not-started and in-progress states tell PDF apart from other files; the
                // finished and failed states use a fixed icon.
                iconRes = if (attachment.extension == AttachmentType.PDF) {
                    R.drawable.dixa_ic_file_pdf
                } else {
                    R.drawable.dixa_ic_file_generic
                }
                // Before a download, the subtitle shows attachment.size, a byte count, as a short
                // size string for the current locale.
                title = Formatter.formatShortFileSize(context, attachment.size)
                isButtonEnabled = true
            }
            DownloadState.IN_PROGRESS -> {
                backgroundRes = R.drawable.dixa_bg_file_attachment
                contentDescriptionRes = R.string.dixa_attachment_downloading_description
                iconRes = if (attachment.extension == AttachmentType.PDF)
                    R.drawable.dixa_ic_file_pdf
                else
                    R.drawable.dixa_ic_file_generic
                title = resolveString(R.string.dixa_attachment_downloading)
                isButtonEnabled = false
            }
            DownloadState.SUCCEED -> {
                backgroundRes = R.drawable.dixa_bg_file_attachment_downloaded
                contentDescriptionRes = R.string.dixa_attachment_open_description
                iconRes = R.drawable.dixa_ic_file_downloaded
                title = resolveString(R.string.dixa_attachment_downloaded)
                isButtonEnabled = true
            }
            DownloadState.FAILED -> {
                backgroundRes = R.drawable.dixa_bg_file_attachment_error
                // A failed download reuses the download description rather than the open one.
                contentDescriptionRes = R.string.dixa_attachment_download_description
                iconRes = R.drawable.dixa_ic_file_error
                title = resolveString(R.string.dixa_attachment_download_failed)
                isButtonEnabled = true
            }
        }

        // Bind data
        textViewFileName.text = attachment.name
        textViewSubtitle.text = title
        imageViewIcon.setImageDrawable(resolveDrawable(iconRes))
        // The download icon and the progress bar are exclusive, so exactly one of them is visible
        // in any state.
        imageViewDownloadIcon.setVisible(downloadState != DownloadState.IN_PROGRESS)
        progressBarDownloading.setVisible(downloadState == DownloadState.IN_PROGRESS)
        root.background = resolveDrawable(backgroundRes)
        viewButtonContainer.isEnabled = isButtonEnabled
        viewButtonContainer.contentDescription = resolveString(contentDescriptionRes)
        viewButtonContainer.setOnClickAction { actionClickListener(attachment) }
    }
}
