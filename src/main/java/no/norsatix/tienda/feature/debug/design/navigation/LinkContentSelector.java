/*
 * Runs one of four link-click handlers on the same holder, picked by the index given at
 * construction.
 */
package no.norsatix.tienda.feature.debug.design.navigation;

import kotlin.jvm.functions.Function0;

public final class LinkContentSelector implements Function0 {
    public final int index;

    public LinkContentSelector(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {

        // Indexes 0 to 2 pick the first three handlers. Every other value, such as 3, 7 or -1,
        // picks onEmptyLinkClick4.
        switch(this.index){
            case 0: return ComposableSingletons$LinkScreenKt$1.onEmptyLinkClick1();
            case 1: return ComposableSingletons$LinkScreenKt$1.onEmptyLinkClick2();
            case 2: return ComposableSingletons$LinkScreenKt$1.onEmptyLinkClick3();
            default:return ComposableSingletons$LinkScreenKt$1.onEmptyLinkClick4();
        }
    }
}
