/*
 * Serves as the image load callback for an AgentPhotoView: a successful load hides the agent
 * initial text and a failed load shows it again, with the same result for every variant value.
 */
package com.belretec.messenger.support

import android.graphics.drawable.Drawable
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView

class ImageLoadListener(
    private val view: AgentPhotoView,
    private val variant: Int
) : ImageLoadCallback {

    override fun onImageLoaded(_drawable: Any?) {
        val drawable = _drawable as Drawable?
        when (variant) {
            0 -> view.binding.textViewAgentInitial.hide()
            else -> view.binding.textViewAgentInitial.hide()
        }
    }

    override fun onImageFailed() {
        when (variant) {
            0 -> view.binding.textViewAgentInitial.show()
            else -> view.binding.textViewAgentInitial.show()
        }
    }
}
