/*
 * Passes a selected String, together with the ConsentSource given at construction, to one of two
 * value-selected handlers, picked by the index.
 */
package no.norsatix.tienda.feature.debug.design.forms;

import com.belretec.messenger.support.ConsentSource;

import kotlin.jvm.functions.Function1;

public final class SelectContentSelector implements Function1 {
    public final int index;
    public final ConsentSource handler;

    public SelectContentSelector(ConsentSource consentSource, int index) {
        this.index = index;
        this.handler = consentSource;
    }

    @Override
    public final Object invoke(Object p1) {

        // Only index 0 reaches the first handler. Any other index reaches the second.
        switch(this.index){
            case 0: return SelectScreenKt$selectContent$1.onValueSelected(this.handler, (String) p1);
            default:return SelectScreenKt$selectContent$2.onValueSelected(this.handler, (String) p1);
        }
    }
}
