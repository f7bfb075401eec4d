/*
 * Dispatches one view click to an action chosen by the integer kind, casting target and argument
 * to the types that action needs. Kinds 0 and 4 launch a screen task in the target's lifecycle
 * scope. Kinds 1 and 3 toggle a saved comment. Kind 2 marks an image as chosen, kind 5 validates
 * and saves contact details, and any other value opens a conversation. If a kind is paired with
 * the wrong target or argument types, the click fails with a ClassCastException.
 */
package com.belretec.messenger.support

import android.text.SpannableString
import android.util.Patterns
import android.view.View
import android.widget.ImageView

import kotlin.text.trim

/** Click handler shared by several screens; [kind] selects the action to run. */
class ClickActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val f = target as ActionScreen
                val scope = Extensions.lifecycleScope(f)
                val binding = argument as ActionPayload
                scope.launchInLifecycle(ActionScreenTask(f, binding, null))
            }
            1 -> {
                val f = target as SavedCommentBinding
                // The comment expands on this click exactly when it is not currently VISIBLE, so
                // both GONE and INVISIBLE count as collapsed; a callback that scrolls the form
                // screen to its bottom is passed along.
                val showComment = f.textViewSavedComment.visibility != View.VISIBLE
                val binding = argument as CommentFormScreen
                CommentViews.setCommentExpanded(f, showComment) { binding.scrollToBottom() }
            }
            2 -> {
                val f = target as ImageChoiceGroup
                val binding = argument as ImageView
                // The image is marked chosen before onChoiceChanged fires, so listeners already
                // see the new selection.
                f.setChosen(binding, true)
                f.onChoiceChanged.invoke()
            }
            3 -> {
                val f = target as SavedCommentBinding
                val newPreviousVisible = f.textViewSavedComment.visibility != View.VISIBLE
                val binding = argument as CommentReplyScreen
                CommentViews.setCommentExpanded(f, newPreviousVisible) { binding.scrollToBottom() }
            }
            4 -> {
                val f = target as FormScreen
                val scope = Extensions.lifecycleScope(f)
                val binding = argument as ActionPayload
                scope.launchInLifecycle(FormScreenTask(f, binding, null))
            }
            5 -> {
                val f = target as ContactDetailsFragment
                // The address is trimmed before matching, so surrounding spaces do not fail the
                // pattern; validation reads the fragment's own binding, while the values saved
                // below come from the argument binding.
                val trimmed = f.requireBinding().emailInput.text.toString().trim()
                val checkMatches = Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()
                val binding = argument as ContactDetailsBinding
                if (!checkMatches) {
                    // On an invalid address only the layout error is set, and nothing is saved.
                    binding.emailLayout.error = f.invalidEmailError.value as SpannableString
                } else {
                    val nameInput = binding.nameInput
                    val name = nameInput.text.toString().trim()
                    val emailInput = binding.emailInput
                    val email = emailInput.text.toString().trim()
                    val value = f.viewModelLazy.value as ContactDetailsViewModel
                    Extensions.launch(ViewModelScopes.scopeOf(value), block = SaveContactTask(value, name, email, null))
                    nameInput.setText(name)
                    emailInput.setText(email)
                    ViewExtensions.hideKeyboard(view)
                }
            }
            else -> {
                val f = target as ConversationListFragment
                val activeGateway = f.navigationViewModel()
                val binding = argument as Conversation
                // A conversation with no lastReadAt is flagged as first-time, and a CLOSED status
                // sets isAutoInstall.
                val isFirstTime = binding.lastReadAt == null
                val isAutoInstall = binding.status == ConversationStatus.CLOSED
                var actualTeamId: String? = null
                var contactName: String? = null
                var contactEmail: String? = null
                // Name, email and team id come only from an Agent assignee; any other assignee
                // leaves all three null.
                when (val box = binding.assignee) {
                    is Assignee.Agent -> {
                        contactName = box.agent.name
                        contactEmail = box.agent.email
                        actualTeamId = box.agent.teamId
                    }
                }
                val params = ConversationParcelable(binding.id, isFirstTime, isAutoInstall, contactName, contactEmail, actualTeamId)
                val data = ChatDestination.ConversationDetails(params)
                val c = NavigateTask(activeGateway, data, null)
                // Navigation runs in the navigation view model's scope, not in the fragment's.
                Extensions.launch(ViewModelScopes.scopeOf(activeGateway), block = c)
            }
        }
    }
}
