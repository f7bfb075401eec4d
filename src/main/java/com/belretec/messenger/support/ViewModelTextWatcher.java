package com.belretec.messenger.support;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for the ChatFragment that notifies its view model.
 */
public final class ViewModelTextWatcher implements TextWatcher {

    public final ChatFragment2 b;

    /**
     * Constructs a ViewModelTextWatcher for the given ChatFragment.
     * @param chatFragment2 the ChatFragment whose view model is notified
     */
    public ViewModelTextWatcher(ChatFragment2 chatFragment2) {
        this.b = chatFragment2;
    }

    /**
     * This method is required by the TextWatcher interface, but not used in this implementation.
     */
    @Override
    public final void afterTextChanged(Editable editable) {}

    /**
     * This method is required by the TextWatcher interface, but not used in this implementation.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    /**
     * Launches a coroutine in the view model's scope on every text change.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ConversationViewModel viewModel = this.b.getViewModel();
        viewModel.getClass();
        // Launches a new coroutine on every keystroke, so rapid typing starts many of them.
        CommonUtils.launchCoroutine(ScopeProvider.getScope(viewModel), null, null, new FlowCollectSuspendLambda(viewModel, null), 3);
    }
}
