/*
 * Holds only the root of its row, because the layout exposes no child views. Callers construct it
 * directly with that root.
 */
package com.belretec.messenger.chat.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the layout dixa_item_agent_assignment_requested (the views its binder in com.belretec.messenger.support looks up).
 */
class DixaItemAgentAssignmentRequestedBinding(
    private val rootView: ConstraintLayout,
) : ViewBinding {
    /**
     * Returns the constructor's root, typed more narrowly than ViewBinding requires.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
