/*
 * On gaining focus, resets the owner's view model download state to DownloadState(false) and
 * launches clearDownloadState in that view model's scope. On every focus change, it paints the
 * input container with the focused or unfocused color.
 */
package com.belretec.messenger.support

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FocusColorListener(
    val owner: ChatFragment2,
    val binding: ChatInputBinding,
    val focusedColor: Int,
    val unfocusedColor: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val viewModel = owner.viewModel
            viewModel.downloadState.value = DownloadState(false)
            viewModel.viewModelScope.launch {
                viewModel.clearDownloadState()
            }
        }

        val targetColor = if (hasFocus) focusedColor else unfocusedColor
        binding.container.setBackgroundColor(targetColor)
    }
}
