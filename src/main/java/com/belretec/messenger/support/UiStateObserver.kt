/*
 * Renders each screen state for the chat fragment. Content drives most of the screen: the toolbar
 * motion state, agent photo and labels, input visibility and enablement, the ended-conversation
 * card, the message list with conditional auto-scroll, adjustments for non-open conversations, the
 * unseen badge and the banned banner. Loading only updates the loading state. Error shows a
 * snackbar whose dismiss icon resends the failed message. The fragment's attachmentPicker holds
 * the agent last shown, and the current agent is compared against it to decide whether to rebuild
 * the toolbar.
 */
package com.belretec.messenger.support

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.updateLayoutParams
import com.belretec.messenger.ui.customview.agentphoto.ActiveState
import com.belretec.messenger.ui.customview.agentphoto.IdleState
import no.norsatix.tienda.R

class UiStateObserver(private val fragment: ChatFragment2) : (ScreenState) -> Unit {
    override fun invoke(p1: ScreenState) {
        when (p1) {
            is ScreenState.Content -> {
                val content = (p1 as ScreenState.Content)
                val currentAgent = content.agentsInConversation[content.currentAgentId]
                // Loading is turned off. A null chatArgs passes false, false and a null id.
                fragment.updateLoadingState(false, fragment.chatArgs?.isEmpty ?: false, fragment.chatArgs?.isClosed ?: false, fragment.chatArgs?.id)

                val motionLayout = fragment.binding.includeDixaToolbar.motionLayoutToolbar
                // The expanded-with-agent states are chosen only when currentAgentId maps to an
                // entry; a null id or a missing entry gives null here.
                val isDixaToolbarExpanded: Boolean = currentAgent != null
                val isMessageListEmpty: Boolean = content.messages.isEmpty()
                val isConversationClosed: Boolean =
                    content.status == ConversationStatus.CLOSED
                val isConversationTerminalClosed: Boolean =
                    content.status == ConversationStatus.TERMINAL_CLOSE
                val isMessagingDisabled: Boolean = content.isBanned
                // With no messages the motion layout is not moved and keeps its current state.
                // Banned wins over closed, so a banned and closed conversation gets the banned
                // state, and CLOSED and TERMINAL_CLOSE share one state.
                if (isMessageListEmpty.not()) {
                    when {
                        isDixaToolbarExpanded.not() -> {
                            motionLayout.G(
                                when {
                                    isMessagingDisabled -> R.id.expanded_no_agent_banned
                                    isConversationClosed || isConversationTerminalClosed -> R.id.expanded_no_agent_closed
                                    else -> R.id.expanded_no_agent
                                }
                            )
                        }
                        else -> {
                            motionLayout.G(
                                when {
                                    isMessagingDisabled -> R.id.expanded_with_agent_banned
                                    isConversationClosed || isConversationTerminalClosed -> R.id.expanded_with_agent_closed
                                    else -> R.id.expanded_with_agent
                                }
                            )
                        }
                    }
                }

                fragment.binding.textViewEmptyConversationPlaceholder.setVisible(content.messages.isEmpty())

                val dixaToolbarBinding = fragment.binding.includeDixaToolbar
                // The toolbar is rebuilt only for a present agent that differs from the stored
                // one; otherwise the stored value becomes currentAgent, possibly null, so the next
                // non-null agent triggers a rebuild.
                if (currentAgent != null && currentAgent != fragment.attachmentPicker) {
                    val isChatbot = currentAgent.isChatbot()

                    if (isChatbot) {
                        dixaToolbarBinding.imageViewAgentPhoto.showChatbotState()
                    } else {
                        dixaToolbarBinding.imageViewAgentPhoto.setState(ActiveState)
                    }
                    dixaToolbarBinding.imageViewAgentPhoto.setAgent(currentAgent.name, currentAgent.avatarUrl, isChatbot)

                    dixaToolbarBinding.textViewAgentName.text = currentAgent.name
                    dixaToolbarBinding.textViewAgentType.text =
                        fragment.getString(if (isChatbot) 2131886775 else 2131886777)

                    // The stored copy carries "chatbot" as its third argument for chatbots and
                    // null otherwise.
                    fragment.attachmentPicker =
                        Agent(currentAgent.name, currentAgent.avatarUrl, if (isChatbot) "chatbot" else null)
                } else {
                    fragment.attachmentPicker = currentAgent
                }

                // Inputs appear only when messaging is allowed and the status is OPEN, so CLOSED,
                // TERMINAL_CLOSE and any other status hide them.
                val shouldShowInputs: Boolean =
                    content.isMessagingAllowed && content.status == ConversationStatus.OPEN
                listOf(
                    fragment.binding.messageInput,
                    fragment.binding.viewInputDivider,
                    fragment.binding.buttonSend
                ).forEach {
                    it.setVisible(shouldShowInputs)
                }

                // Enablement follows the ban flag alone, separately from the visibility set above.
                fragment.binding.buttonSend.isEnabled = isMessagingDisabled.not()
                fragment.binding.messageInput.isEnabled = isMessagingDisabled.not()
                fragment.binding.imageViewAttachFile.isEnabled = isMessagingDisabled.not()

                // The attach button's visibility is changed only when conversationEvents.d()
                // returns null; otherwise it keeps its previous visibility.
                if (fragment.viewModel.conversationEvents.d() == null) {
                    fragment.binding.imageViewAttachFile.setVisible(shouldShowInputs)
                }

                val isConversationClosedOrTerminated = isConversationClosed || isConversationTerminalClosed
                // The card shows only when the conversation is closed or terminally closed, the
                // keyboard is hidden and the last message is neither a contact-type Form nor a
                // ContactForm.
                val shouldShowCsatOrContactForm = isConversationClosedOrTerminated
                        && fragment.keyboardVisibilityObserver.isKeyboardVisible.not()
                        && content.lastMessage.let { p1 ->
                    (p1 is ChatMessage.Form && p1.formType == FormType.CONTACT_FORM) || (p1 is ChatMessage.ContactForm)
                }.not()

                fragment.binding.cardViewEndedConversationContainer.setVisible((shouldShowCsatOrContactForm))

                // The first element of the new list is the one checked for CSAT or Form.
                val lastMessage = content.messages.firstOrNull()?.message
                val newMessageListSize = content.messages.size
                val isLastMessageCsat = lastMessage is ChatMessage.CustomerSatisfaction
                val isLastMessageForm = lastMessage is ChatMessage.Form
                val linearLayoutManager = fragment.layoutManager.value
                val firstVisibleItemPositionBeforeUpdate = linearLayoutManager.T0()
                val isUserOnMessageListBottom =
                    firstVisibleItemPositionBeforeUpdate == fragment.messageAdapter.currentList.lastIndex
                val shouldScrollAfterAddingMessageAboveCsat =
                    isLastMessageCsat || isLastMessageForm || isUserOnMessageListBottom
                // Scrolling needs the list to grow. For example, 10 old items and 11 new ones with
                // a CSAT first scroll, while an update with the same size never scrolls.
                val shouldScrollAfterApplyingUpdates =
                    (newMessageListSize > fragment.messageAdapter.currentList.size)
                            && shouldScrollAfterAddingMessageAboveCsat
                // Everything above reads the adapter's previous list, so those checks must run
                // before this call replaces it.
                fragment.messageAdapter.submitList(content.messages)

                if (shouldScrollAfterApplyingUpdates) {
                    // Passing null removes every pending callback and message on mainHandler.
                    fragment.mainHandler.removeCallbacksAndMessages(null)

                    with (fragment.binding.recyclerViewChat) {
                        // The listener runs on the next layout pass only and then removes itself.
                        doOnNextLayout {
                            // Keep the newest message in view once the list has been laid out again.
                            fragment.binding.recyclerViewChat.smoothScrollToPosition(fragment.messageAdapter.itemCount)
                        }
                    }
                }

                // Any status other than OPEN, not only the two closed ones, hides the keyboard and
                // marks the agent photo idle.
                if (content.status != ConversationStatus.OPEN) {
                    with(fragment) {
                        view?.hideKeyboard()

                        fragment.binding.apply {
                            content.currentAgentId?.let { agentId ->
                                val agent = content.agentsInConversation[agentId]
                                val isChatbot = agent != null && agent.isChatbot()

                                dixaToolbarBinding.imageViewAgentPhoto.setState(IdleState)
                                // Non-chatbot agents get a different string resource from the one
                                // used while open; chatbots keep the same one.
                                dixaToolbarBinding.textViewAgentType.text =
                                    fragment.getString(if (isChatbot) 2131886775 else 2131886776)
                            }

                            this.recyclerViewChat.run {
                                updateLayoutParams<ConstraintLayout.LayoutParams> {
                                    k =
                                        R.id.cardViewEndedConversationContainer
                                }
                            }
                        }
                    }
                }

                dixaToolbarBinding.textViewUnseenMessagesBadge.apply {
                    setVisible(content.unseenMessagesCounter != 0)

                    // Zero hides the badge. Counts above 99 collapse to text, so 150 shows "99+".
                    text =
                        if (content.unseenMessagesCounter <= 99) content.unseenMessagesCounter.toString() else "99+"
                }

                fragment.binding.recyclerViewChat.run {
                    // A ban hides the chat list and shows the banned banner below, so exactly one
                    // of the two is visible.
                    setVisible(!isMessagingDisabled)
                }

                fragment.binding.includeBannedMessage.root.setVisible(isMessagingDisabled)
            }
            ScreenState.Loading -> {
                // Inside this branch the comparison is always true, so loading is turned on.
                fragment.updateLoadingState(p1 == ScreenState.Loading, fragment.chatArgs?.isEmpty ?: false, fragment.chatArgs?.isClosed ?: false, fragment.chatArgs?.id)
            }
            is ScreenState.Error -> {
                // A MessageSendError selects its own message resource, and every other reason
                // falls back to a general one.
                val message = when (p1.reason) {
                    is MessageSendError -> 2131886778
                    else -> 2131886757
                }

                ChatSnackbar.make(
                    fragment.binding.coordinatorLayout,
                    -2
                )
                    .apply {
                        val snackbarRootBinding = binding
                        snackbarRootBinding.imageViewIcon.setImageResource(2131231119)
                        setMessage(message)
                        showDismissButton()
                        // Tapping the dismiss icon calls resendFailedMessage on the view model.
                        snackbarRootBinding.imageViewDismiss.setSafeClickListener {
                            fragment.viewModel.resendFailedMessage()
                        }
                    }.show()
            }
        }
    }

}
