/*
 * Turns a numeric action code into one front-page click response. The response is either closing
 * the host or asking the view model's navigation router for a route: the open conversation,
 * previous conversations, the knowledge base, the contact form or a new conversation. The clicked
 * view is cast but never read, and every branch returns Unit.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Click handler for front page views. actionId picks one of six behaviours (5 opens the contact form), and
 * any other value outside 0 to 3 falls into the start branch.
 */
class ActionClickListener(
    @JvmField val fragment: FrontPageFragment,
    @JvmField val actionId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val actionId = this.actionId
        // The argument must be a View, or this cast throws ClassCastException before any branch
        // runs.
        obj as View
        when (actionId) {
            0 -> {
                val fragment: Fragment = this.fragment
                val parentFragment = fragment.parentFragment
                // A fragment with no parent yields a null grandparent, so the activity is finished
                // instead.
                val grandParentFragment = parentFragment?.parentFragment
                // Close the hosting bottom sheet when there is one, otherwise the whole activity.
                val bottomSheet = grandParentFragment as? com.google.android.material.bottomsheet.BottomSheetDialogFragment
                if (bottomSheet != null) {
                    bottomSheet.dismiss()
                } else {
                    fragment.requireActivity().finish()
                }
                return Unit
            }
            1 -> {
                val viewModel = fragment.viewModel
                val current = viewModel.loadingState.value
                val loaded = current as? UiStatus.Ready
                // lastOrNull picks the last OPEN item in list order. If the state is not Ready, or
                // no item is OPEN, nothing navigates.
                val open = loaded?.items?.conversationUiItem?.lastOrNull { it.stage == ConversationStage.OPEN }
                if (open != null) {
                    // Navigation here needs the router to be a NavigationRouterImpl, and the cast
                    // throws for any other implementation.
                    val action = Route.OpenConversation(open.id)
                    (viewModel.navigationRouter as NavigationRouterImpl).navigate(action)
                }
                return Unit
            }
            2 -> {
                val viewModel = fragment.viewModel
                (viewModel.navigationRouter as NavigationRouterImpl).navigate(Route.PreviousConversations)
                return Unit
            }
            3 -> {
                val viewModel = fragment.viewModel
                (viewModel.navigationRouter as NavigationRouterImpl).navigate(Route.KnowledgeBase)
                return Unit
            }
            5 -> {
                val viewModel = fragment.viewModel
                (viewModel.navigationRouter as NavigationRouterImpl).navigate(Route.ContactForm)
                return Unit
            }
            else -> {
                // Reached for 4, negatives and any other unlisted code; for example, actionId 7
                // starts a new conversation.
                val viewModel = fragment.viewModel
                val action = Route.StartConversation
                (viewModel.navigationRouter as NavigationRouterImpl).navigate(action)
                return Unit
            }
        }
    }
}
