/*
 * Adapts a Kotlin one-argument function to one of two static helpers, picked by the switchId fixed
 * at construction.
 */
package no.norsatix.tienda.feature.profile.preferences;

import com.belretec.messenger.support.UiEvent;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup;

public final class PreferencesToggleFunction implements Function1 {
    public final int switchId;
    public final Object target;

    public PreferencesToggleFunction(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    /**
     * Every id but 0 falls to the default branch; a target or argument of the wrong type throws
     * ClassCastException at the cast.
     */
    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0:
                return PreferencesScreenKt$PreferencesScreen$4.toggleItemClicked((Function1) this.target, (ToggleGroup.Item) obj);
            default:
                return PreferencesViewModel$onEvent$1.toggleSelection((UiEvent) this.target, (Set) obj);
        }
    }
}
