package com.belretec.messenger.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The messenger shown in a dismissible bottom sheet, holding the conversation screen. */
class MessengerSheet(private val themeRes: Int = 0) : BottomSheetDialogFragment() {

    override fun getTheme(): Int = if (themeRes != 0) themeRes else super.getTheme()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val fragment = ConversationFragment.buildInstance(null)
            childFragmentManager.beginTransaction()
                .replace(view.id, fragment, ConversationFragment::class.java.name)
                .commit()
        }
    }
}
