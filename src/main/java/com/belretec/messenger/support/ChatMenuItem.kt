package com.belretec.messenger.support

import android.util.Log
import android.view.View
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.UUID
import no.norsatix.tienda.R

/**
 * Shows one chat menu message and its options. A click on an option is reported through onSelect
 * as a ChatMenuResponseSubmitted.
 */
internal class ChatMenuItem(
    message: ChatMessage.ChatMenu,
    private val organizationName: String,
    private val onSelect: (MessengerAction.ChatMenuResponseSubmitted) -> Unit,
) : BaseItem(message) {

    private val optionsAdapter: FrontPageAdapter = FrontPageAdapter()
    /**
     * True only when the message is not horizontally aligned. It is passed to each option as
     * horizontallyAligned and selects a COLUMN layout for the options.
     */
    private val enabled: Boolean = !message.horizontalAlignment

    override val bindingFactory = MenuListener

    override fun bindWithPayload(
        view: View,
        payload: Any,
    ) {
        super.bindWithPayload(view, payload)
        // Only a state change rebinds the options. A payload whose state is not a ChatMenuState is
        // ignored.
        if (payload is MessagePayload.StateChanged) {
            val newState: ChatMessage.ChatMenu.ChatMenuState =
                (payload.state as? ChatMessage.ChatMenu.ChatMenuState) ?: return
            bindMenuOptions(newState)
        }
    }

    override fun bindViewBinding(binding: ViewBinding) {
        binding as ChatMenuBinding

        val flexboxLayoutManager =
            FlexboxLayoutManager(binding.root.context, FlexDirection.ROW).apply {
                if (r != 1) {
                    r = 1
                    t0()
                }
                c1(1)
            }
        binding.recyclerView.layoutManager = flexboxLayoutManager

        item.let { item ->
            if (item.message.isEmpty() && item.title.isNullOrEmpty()) {
                binding.cardViewMessage.visibility = View.GONE
                binding.textViewTimeStamp.visibility = View.GONE
                binding.imageViewSystemPhoto.visibility = View.GONE
                bindMenuOptions(item.state)
                return
            }
            // Only an empty title hides textViewTitle. A null title leaves its visibility
            // unchanged.
            item.title?.let {
                if (it.isNotEmpty()) {
                    binding.textViewTitle.apply {
                        ViewVisibility.show(this)
                        ViewVisibility.setHtml(
                            textView = this,
                            text = item.title ?: "",
                            mimeType = "text/html"
                        )
                    }
                } else {
                    binding.textViewTitle.visibility = View.GONE
                }
            }

            binding.textViewMessage.apply {
                ViewVisibility.setHtml(
                    textView = this,
                    text = item.message,
                    mimeType = "text/html"
                )
                visibility = if (item.message.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            with(binding.imageViewSystemPhoto) {
                reset()
                bindAgent(
                    senderHash = 10,
                    organizationName = organizationName,
                    avatarUrl = item.avatarUrl,
                    isBot = item.isBot,
                )
            }
        }
        bindMenuOptions(item.state)
    }

    override val layoutResId: Int = R.layout.dixa_item_chat_menu

    /**
     * Only Active and Default options get a click handler. Locked shows just the chosen option.
     * Responded and TerminalFailure show every option without a click handler.
     */
    private fun bindMenuOptions(state: ChatMessage.ChatMenu.ChatMenuState) {
        // Before views are bound the binding is null and nothing is rebound.
        val binding = binding as ChatMenuBinding? ?: return
        val chatMenu = item
        val menuOptions = when (state) {
            is ChatMessage.ChatMenu.Active -> {
                chatMenu.options.map { option ->
                    ChatMenuOptionItem(
                        item = option,
                        onClick = ::onOptionSelect,
                        horizontallyAligned = enabled
                    )
                }
            }

            is ChatMessage.ChatMenu.ChatMenuState.Locked -> {
                val selectedOption = chatMenu.options.find {
                    it.id == state.chosenOptionId
                }

                if (selectedOption != null) {
                    // The chosen option is shown as ENABLED whatever its stored state.
                    val selected = selectedOption.copy(
                        state = ChatMessage.ChatMenu.OptionState.ENABLED
                    )
                    listOf(
                        ChatMenuOptionItem(
                            item = selected,
                            onClick = null,
                            horizontallyAligned = enabled
                        )
                    )
                } else {
                    // If the chosen id is not among the options, the error is logged and no option
                    // is shown.
                    MessengerLog.log(
                        Log.ERROR,
                        "Menu option with id ${state.chosenOptionId} not found for $state",
                        null,
                        null
                    )
                    emptyList()
                }
            }

            is ChatMessage.ChatMenu.ChatMenuState.Responded -> {
                chatMenu.options.map { option ->
                    ChatMenuOptionItem(
                        item = option,
                        onClick = null,
                        horizontallyAligned = enabled
                    )
                }
            }

            is ChatMessage.ChatMenu.TerminalFailure -> {
                MessengerLog.log(Log.ERROR, "ChatMenu received TerminalFailure state", null, null)
                chatMenu.options.map { option ->
                    ChatMenuOptionItem(
                        item = option,
                        onClick = null,
                        horizontallyAligned = enabled
                    )
                }
            }

            is ChatMessage.ChatMenu.Default -> {
                // Default marks every option DISABLED but keeps it clickable.
                chatMenu.options.map { option ->
                    ChatMenuOptionItem(
                        item = option.copy(
                            state = ChatMessage.ChatMenu.OptionState.DISABLED,
                        ),
                        onClick = ::onOptionSelect,
                        horizontallyAligned = enabled
                    )
                }
            }
        }
        optionsAdapter.submitList(menuOptions)
        // The layout manager is rebuilt on every bind, so the direction follows enabled: COLUMN
        // when true, ROW when false.
        val manager = FlexboxLayoutManager(
            binding.root.context,
            if (enabled) {
                FlexDirection.COLUMN
            } else {
                FlexDirection.ROW
            }
        ).apply {
            if (r != 1) {
                r = 1
                t0()
            }
            c1(1)
        }
        binding.recyclerView.apply {
            adapter = optionsAdapter
            layoutManager = manager
        }
    }

    /**
     * An unknown id is ignored. Each click gets a fresh UUID, so repeated clicks give distinct
     * submissionIds.
     */
    private fun onOptionSelect(optionId: String) {
        val chatMenu = item
        val option = chatMenu.options.find { it.id == optionId } ?: return
        onSelect(
            MessengerAction.ChatMenuResponseSubmitted(
                chatRunId = chatMenu.chatRunId,
                chatId = chatMenu.chatId,
                submissionId = UUID.randomUUID().toString(),
                selectedOptionId = option.id,
                selectedOption = option,
            )
        )
    }
}
