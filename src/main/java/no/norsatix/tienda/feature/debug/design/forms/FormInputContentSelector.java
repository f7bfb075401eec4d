/*
 * Passes a single argument to one of seventeen form-input handlers, picked by a fixed index. The
 * index also decides the argument's type. Indexes 0 to 3 take a ProductAmountChanged for the
 * add-button handlers. Every other index takes a Boolean for the checkbox, radio-button and toggle
 * handlers.
 */
package no.norsatix.tienda.feature.debug.design.forms;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.products.events.ProductAmountChanged;

public final class FormInputContentSelector implements Function1 {
    public final int index;

    public FormInputContentSelector(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {

        // Callers must pair the index with the matching argument type. For example, index 2 given
        // a Boolean, or index 5 given a ProductAmountChanged, throws ClassCastException. Indexes
        // 13 to 15 and the default reach the four toggle handlers, so 16, 99 or -1 all go to the
        // fourth.
        switch(this.index){
            case 0: return ComposableSingletons$AddButtonScreenKt$1.ignoreAmountChanged((ProductAmountChanged) p1);
            case 1: return ComposableSingletons$AddButtonScreenKt$2.onAmountChanged((ProductAmountChanged) p1);
            case 2: return ComposableSingletons$AddButtonScreenKt$3.onAmountChanged((ProductAmountChanged) p1);
            case 3: return ComposableSingletons$AddButtonScreenKt$4.onAmountChanged((ProductAmountChanged) p1);
            case 4: return ComposableSingletons$CheckBoxScreenKt$1.ignoreCheckedChange((Boolean) p1);
            case 5: return ComposableSingletons$CheckBoxScreenKt$2.onCheckedChange((Boolean) p1);
            case 6: return ComposableSingletons$CheckBoxScreenKt$3.onCheckedChange((Boolean) p1);
            case 7: return ComposableSingletons$CheckBoxScreenKt$4.onCheckedChange((Boolean) p1);
            case 8: return ComposableSingletons$CheckBoxScreenKt$5.onCheckedChange((Boolean) p1);
            case 9: return ComposableSingletons$RadioButtonScreenKt$1.onCheckedChange((Boolean) p1);
            case 10: return ComposableSingletons$RadioButtonScreenKt$2.onCheckedChange((Boolean) p1);
            case 11: return ComposableSingletons$RadioButtonScreenKt$3.ignoreChecked((Boolean) p1);
            case 12: return ComposableSingletons$RadioButtonScreenKt$4.ignoreChecked((Boolean) p1);
            case 13: return ComposableSingletons$ToggleScreenKt$1.onCheckedChange((Boolean) p1);
            case 14: return ComposableSingletons$ToggleScreenKt$2.onCheckedChange((Boolean) p1);
            case 15: return ComposableSingletons$ToggleScreenKt$3.onCheckedChange((Boolean) p1);
            default:return ComposableSingletons$ToggleScreenKt$4.onCheckedChange((Boolean) p1);
        }
    }
}
