package com.belretec.messenger.support

import android.view.View
import no.norsatix.tienda.R

class FormMessageItem(
    @JvmField val message: ConversationMessage.Form,
    @JvmField val formManager: FormManager,
    coroutineScope: TaskScope
) : BindableItem<LayoutBinding>(message) {
    @JvmField
    val binder: FormBinder = FormBinder.INSTANCE

    @JvmField
    val formPresenter: FormRenderer

    init {
        val config = FormConfig(
            message.definition,
            message.fields,
            message.appearance,
            message.formId,
            message.order,
            message.title
        )
        formPresenter = FormRenderer(formManager, config)
        // Starts a coroutine in the given scope for this item at construction, so every created
        // item starts one, even before it is bound.
        CoroutineLauncher.launch(coroutineScope, null, null, FormStateLambda(this, null), 3)
    }

    override fun bindWithPayload(view: View, payload: Any) {
        super.bindWithPayload(view, payload)
        // Only state-change payloads re-render the form; other payloads just get the base
        // handling.
        if (payload !is MessagePayload.StateChanged) {
            return
        }
        val state = payload.state
        // State payloads of any other type are ignored.
        if (state !is ConversationMessage.Form.State) {
            return
        }
        renderState(state)
    }

    override fun bind(binding: LayoutBinding) {
        renderState((this.item as ConversationMessage.Form).state)
    }

    override val bindingFactory get() = binder

    override val layoutResId: Int get() = R.layout.dixa_form

    fun renderState(state: ConversationMessage.Form.State) {
        // With no binding attached yet, rendering is skipped; bind renders again once a binding
        // exists.
        val formBinding = this.binding as DixaFormBinding? ?: return
        // Filled and submitted forms push their stored values with no errors and render read-only.
        if (state is ConversationMessage.Form.State.Filled) {
            this.formManager.update(this.message.formId, state.values, MapHelpers.emptyValues())
            this.formPresenter.render(formBinding, true)
            return
        }
        if (state is ConversationMessage.Form.State.Submitted) {
            this.formManager.update(this.message.formId, state.values, MapHelpers.emptyValues())
            this.formPresenter.render(formBinding, true)
            return
        }
        // Editable forms render writable without touching stored values.
        if (state is Editable) {
            this.formPresenter.render(formBinding, false)
        } else if (state is ConversationMessage.Form.State.Invalid) {
            this.formManager.update(this.message.formId, state.values, state.errors)
            this.formPresenter.render(formBinding, false)
        } else {
            // Locked is the last accepted state; any other state type throws.
            if (state !is Locked) {
                throw NoWhenBranchMatchedException()
            }
            this.formPresenter.render(formBinding, true)
        }
    }
}
