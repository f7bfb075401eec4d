/*
 * Shows the conversation screen in a bottom sheet dialog by putting a ConversationFragment into a
 * FrameLayout that is built in code. The layout's id is kept in containerId and saved with the
 * instance state. After recreation the container gets the same id, so the child fragment manager
 * can put the restored fragment back into it.
 */
package com.belretec.messenger.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The messenger shown in a dismissible bottom sheet, holding the conversation screen. */
class MessengerSheet(private val themeRes: Int = 0) : BottomSheetDialogFragment() {

    private var containerId = View.NO_ID

    /**
     * A themeRes of 0 means none was given, so the dialog keeps the superclass theme.
     */
    override fun getTheme(): Int = if (themeRes != 0) themeRes else super.getTheme()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            if (containerId == View.NO_ID) containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
            if (containerId == View.NO_ID) containerId = View.generateViewId()
            id = containerId
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On recreation the child fragment manager restores the ConversationFragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = ConversationFragment.buildInstance(null)
            childFragmentManager.beginTransaction()
                .replace(view.id, fragment, ConversationFragment::class.java.name)
                .commit()
        }
    }

    private companion object {
        const val KEY_CONTAINER_ID = "messenger_sheet_container_id"
    }
}
