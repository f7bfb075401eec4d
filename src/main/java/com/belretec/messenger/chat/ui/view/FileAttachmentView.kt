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
        // attachToRoot is true, so the inflated children belong to this view and
        // FileAttachmentBinding.bind(this) can find them here.
        LayoutInflater.from(context).inflate(R.layout.dixa_file_attachment_view, this, true)
        binding = FileAttachmentBinding.bind(this)
    }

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
        // The when must cover every DownloadState, and each branch must assign all five vals
        // exactly once, so adding a new state makes this fail to compile until it is handled.
        when (downloadState) {
            DownloadState.NOT_STARTED -> {
                backgroundRes = 2131230885
                contentDescriptionRes = 2131886631
                iconRes = if (attachment.extension == AttachmentType.PDF) {
                    2131231068
                } else {
                    2131231067
                }
                // The file size appears as the subtitle only before a download starts. The other
                // states show a status string instead.
                title = Formatter.formatShortFileSize(context, attachment.size)
                isButtonEnabled = true
            }
            // This branch uses the same background and file-type icon as NOT_DOWNLOADED. It
            // differs in its description, its status text and a disabled button.
            DownloadState.IN_PROGRESS -> {
                backgroundRes = 2131230885
                contentDescriptionRes = 2131886634
                iconRes = if (attachment.extension == AttachmentType.PDF)
                    2131231068
                else
                    2131231067
                title = resolveString(2131886647)
                // The container is disabled while a download is running, even though the click
                // action below is still attached.
                isButtonEnabled = false
            }
            DownloadState.SUCCEED -> {
                backgroundRes = 2131230886
                contentDescriptionRes = 2131886641
                iconRes = 2131231066
                title = resolveString(2131886648)
                isButtonEnabled = true
            }
            DownloadState.FAILED -> {
                backgroundRes = 2131230884
                contentDescriptionRes = 2131886631
                iconRes = 2131231065
                title = resolveString(2131886646)
                isButtonEnabled = true
            }
        }

        // Bind data
        textViewFileName.text = attachment.name
        textViewSubtitle.text = title
        imageViewIcon.setImageDrawable(resolveDrawable(iconRes))
        // Exactly one of the download icon and the progress bar is visible at any time. The
        // progress bar shows only for IN_PROGRESS.
        imageViewDownloadIcon.setVisible(downloadState != DownloadState.IN_PROGRESS)
        progressBarDownloading.setVisible(downloadState == DownloadState.IN_PROGRESS)
        root.background = resolveDrawable(backgroundRes)
        viewButtonContainer.isEnabled = isButtonEnabled
        viewButtonContainer.contentDescription = resolveString(contentDescriptionRes)
        // The click action is replaced on every bind, so a reused view reports the attachment from
        // its latest bind.
        viewButtonContainer.setOnClickAction { actionClickListener(attachment) }
    }
}
