/*
 * Serves a host fragment as both its window-insets listener and its file-selection callback. On
 * each insets pass it sets the status-bar view's height to the top status-bar inset and returns
 * the insets unconsumed. On selection it forwards file info to the view model.
 */
package com.belretec.messenger.support

import android.net.Uri
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

class FragmentCallbacks(private val fragment: HostFragment) : OnApplyWindowInsetsListener, SelectionCallback<Pair<String, Uri?>?> {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        fragment.binding.viewStatusBar.updateLayoutParams { height = statusBarHeight }
        return insets
    }

    //region SelectionCallback callbacks
    override fun onSelected(selectedFile: Pair<String, Uri?>?) {
        // A null selection, a null URI or a failed info lookup each ends the call without touching
        // the view model.
        selectedFile?.second?.let { fileUri ->
            fragment.requireContext().queryFileInfo(fileUri)?.also {
                fragment.viewModel.selectFile(it, selectedFile.first)
            }
        }
    }
    //endregion
}
