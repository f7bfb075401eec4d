/*
 * Renders a chat menu message as a list row: title and body text set with an HTML tag, then one
 * button per option in a RecyclerView laid out by a wrapping FlexboxLayoutManager. bindViewBinding
 * fills the text and then calls bindMenuOptions with the message's stored state. bindWithPayload
 * rebuilds only the buttons when a StateChanged payload carries a new ChatMenuState. The menu
 * state decides which options appear and whether they are clickable. A click reaches
 * onOptionSelect, which turns the option id into a ChatMenuResponseSubmitted action for the
 * onSelect callback.
 */
package com.belretec.messenger.support

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.chat.databinding.DixaItemChatMenuBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.UUID
import no.norsatix.tienda.R

internal class ChatMenuItem(
    val message: ChatMessage.ChatMenu,
    private val onSelect: (MessengerAction.ChatMenuResponseSubmitted) -> Unit,
) : BaseItem(message) {

    /**
     * True when the message is not horizontally aligned; bindMenuOptions then stacks the options
     * in a column, otherwise in a wrapping row, and passes this same value to every option item.
     */
    private val enabled: Boolean = !message.horizontalAlignment

    override val bindingFactory: (View) -> DixaItemChatMenuBinding = DixaItemChatMenuBinding::bind

    override fun bindWithPayload(
        view: View,
        payload: Any,
    ) {
        super.bindWithPayload(view, payload)
        // Other payloads are handled only by the base class; a StateChanged whose state is not a
        // ChatMenuState returns without touching the buttons.
        if (payload is MessagePayload.StateChanged) {
            val newState: ChatMessage.ChatMenu.ChatMenuState =
                (payload.state as? ChatMessage.ChatMenu.ChatMenuState) ?: return
            bindMenuOptions(newState)
        }
    }

    override fun bindViewBinding(binding: ViewBinding) {
        // Throws ClassCastException if given a binding of another type.
        binding as DixaItemChatMenuBinding

        message.let { item ->
            item.title?.let {
                if (it.isNotEmpty()) {
                    binding.textViewTitle.apply {
                        visibility = View.VISIBLE
                        setTextWithMarkdownTag(
                            text = item.title ?: "",
                            tag = "text/html"
                        )
                    }
                } else {
                    binding.textViewTitle.visibility = View.GONE
                }
            }

            binding.textViewMessage.apply {
                // The body is always set, even when empty, and is then hidden if empty.
                setTextWithMarkdownTag(
                    text = item.message,
                    tag = "text/html"
                )
                visibility = if (item.message.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
        // Uses the state held by message at bind time; later changes arrive through
        // bindWithPayload.
        bindMenuOptions(message.state)
    }

    override val layoutResId: Int = R.layout.dixa_item_chat_menu

    /**
     * Only Active options get a click handler. Locked shows just the chosen option.
     * Responded shows every option without a click handler.
     */
    private fun bindMenuOptions(state: ChatMessage.ChatMenu.ChatMenuState) {
        // Nothing is bound while the item holds no binding.
        val binding = binding as DixaItemChatMenuBinding? ?: return
        val chatMenu = message
        val menuOptions = when (state) {
            is ChatMessage.ChatMenu.ChatMenuState.Active -> {
                chatMenu.options.map { option ->
                    ChatMenuOptionItem(
                        item = option,
                        onClick = ::onOptionSelect,
                        horizontallyAligned = enabled
                    )
                }
            }

            is ChatMessage.ChatMenu.ChatMenuState.Locked -> {
                // With duplicate ids the first match is shown; no match logs an error and leaves
                // the list empty.
                val selectedOption = chatMenu.options.find {
                    it.id == state.chosenOptionId
                }

                if (selectedOption != null) {
                    val selected = selectedOption
                    listOf(
                        ChatMenuOptionItem(
                            item = selected,
                            onClick = null,
                            horizontallyAligned = enabled
                        )
                    )
                } else {
                    Logger.log(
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
        }
        // A new layout manager and adapter are set on every call, replacing the buttons from the
        // previous state.
        val manager = FlexboxLayoutManager(
            binding.root.context,
            if (enabled) {
                FlexDirection.COLUMN
            } else {
                FlexDirection.ROW
            }
        ).apply { flexWrap = FlexWrap.WRAP }
        binding.recyclerView.apply {
            adapter = ChatMenuOptionItem.Adapter(menuOptions)
            layoutManager = manager
        }
    }

    /**
     * An unknown id is ignored. Each click gets a fresh UUID, so repeated clicks give distinct
     * responseIds.
     */
    private fun onOptionSelect(optionId: String) {
        val chatMenu = message
        val option = chatMenu.options.find { it.id == optionId } ?: return
        // Sends the found option's id and this menu's messageId, so the response refers back to
        // this message.
        onSelect(
            MessengerAction.ChatMenuResponseSubmitted(
                responseId = UUID.randomUUID().toString(),
                replyToMessageId = chatMenu.messageId,
                chosenOptionId = option.id,
            )
        )
    }
}

/** One option of a chat menu row, shown as a button; [onClick] gets the option's id (none: not clickable). */
internal class ChatMenuOptionItem(val item: ChatMenuOption, val onClick: ((String) -> Unit)?, val horizontallyAligned: Boolean) {
    /**
     * Creates a plain Button per row in code; viewType is not used.
     */
    class Adapter(private val options: List<ChatMenuOptionItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = options.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(Button(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(options[position]) {
            (holder.itemView as Button).text = item.label
            // A null onClick passes a null listener, which also clears any listener left on a
            // recycled Button.
            holder.itemView.setOnClickListener(onClick?.let { select -> View.OnClickListener { select(item.id) } })
        }
    }
}
