/*
 * Zero-argument Kotlin function bound to a ConversationViewModel. Its kind chooses one of three
 * form actions: building the form callbacks, turning off the loading state, or launching form work
 * in the view model's scope.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FormSetupBlock extends Lambda implements Function0 {
    public final int kind;
    public final ConversationViewModel viewModel;

    public FormSetupBlock(ConversationViewModel conversationViewModel, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = conversationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 wires three method references on the view model (open file callback,
                // cancel upload, submit) and the view model's coroutine scope into one
                // FormCallbacks object.
                return new FormCallbacks(new BoundFunctionRef(1, this.viewModel, ConversationViewModel.class, "addOpenFormFileCallback", "addOpenFormFileCallback(Ljava/lang/String;)V", 0, 25), new BoundFunctionRef(1, this.viewModel, ConversationViewModel.class, "cancelFormFileUpload", "cancelFormFileUpload(Ljava/lang/String;)V", 0, 26), new ChildFragmentInvoker(1, this.viewModel, ConversationViewModel.class, "onSubmitFormButtonPressed", "onSubmitFormButtonPressed(Lcom/belretec/messenger/forms/data/model/FormResponse;)Lkotlinx/coroutines/Job;", 8, 1), ScopeProvider.scopeOf(this.viewModel));
            case 1:
                // Kind 1 posts LoadingState(false) to the view model's state and returns Unit.
                this.viewModel.state.post(new LoadingState(false));
                return Unit.INSTANCE;
            default:
                ConversationViewModel conversationViewModel = this.viewModel;
                // Any other kind starts FormLaunchBlock as a coroutine in the view model's scope
                // and returns at once, without waiting for it.
                CoroutineLaunchers.launch(ScopeProvider.scopeOf(conversationViewModel), null, null, new FormLaunchBlock(conversationViewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
