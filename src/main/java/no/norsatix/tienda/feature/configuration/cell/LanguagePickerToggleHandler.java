/*
 * Receives a Boolean toggle value and forwards it, together with the bound item, kind, change
 * callback and ConsentSource, to a single static toggle handler, returning that handler's result.
 */
package no.norsatix.tienda.feature.configuration.cell;

import com.belretec.messenger.support.ConsentSource;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.configuration.model.LanguagePickerItem;

/**
 * Function1 callback for language picker item toggles.
 */
public final class LanguagePickerToggleHandler implements Function1 {
    public final LanguagePickerItem item;
    public final Function1 onChange;
    public final int kind;
    public final ConsentSource state;

    public LanguagePickerToggleHandler(LanguagePickerItem item, int kind, Function1 onChange, ConsentSource state) {
        this.item = item;
        this.onChange = onChange;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a Boolean or null; any other type throws ClassCastException here.
        // Kind is passed through to the handler, not switched on.
        return CellLanguagePickerKt$CellLanguagePickerToggleGroup$1$1$1.onToggle(
                kind, onChange, item, state, (Boolean) p1);
    }
}
