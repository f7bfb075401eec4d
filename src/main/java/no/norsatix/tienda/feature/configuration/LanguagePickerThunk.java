/*
 * Adapts a no-argument call to either going back from the language picker or running a view model
 * action, as chosen by kind.
 */
package no.norsatix.tienda.feature.configuration;

import com.belretec.messenger.support.NavigationController;

import kotlin.jvm.functions.Function0;

/**
 * Function0 thunk for the LanguagePicker screen, selected by kind.
 */
public final class LanguagePickerThunk implements Function0 {
    public final int kind;
    /**
     * Kind 0 casts this to NavigationController and any other kind to LanguagePickerViewModel, so
     * model and kind must be paired correctly at construction.
     */
    public final Object model;

    public LanguagePickerThunk(Object model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return LanguagePickerScreenKt$LanguagePickerScreen$3.navigateBack(
                        (NavigationController) model);
            default:
                return LanguagePickerScreenKt$LanguagePickerScreen$4.onAction(
                        (LanguagePickerViewModel) model);
        }
    }
}
