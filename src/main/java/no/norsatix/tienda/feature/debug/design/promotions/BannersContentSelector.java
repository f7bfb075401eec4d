/*
 * Passes a Navigation argument to one of four banner navigate handlers, picked by a fixed index.
 * Indexes 0 to 3 map to the holders numbered 2, 4, 6 and 8.
 */
package no.norsatix.tienda.feature.debug.design.promotions;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.app.navigation.model.Navigation;

public final class BannersContentSelector implements Function1 {
    public final int index;

    public BannersContentSelector(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {

        // Any index other than 0 to 2 falls to the holder numbered 8. A non-Navigation argument
        // fails the cast.
        switch(this.index){
            case 0: return ComposableSingletons$BannersScreenKt$2.onNavigate((Navigation) p1);
            case 1: return ComposableSingletons$BannersScreenKt$4.onNavigate((Navigation) p1);
            case 2: return ComposableSingletons$BannersScreenKt$6.onNavigate((Navigation) p1);
            default:return ComposableSingletons$BannersScreenKt$8.onNavigate((Navigation) p1);
        }
    }
}
