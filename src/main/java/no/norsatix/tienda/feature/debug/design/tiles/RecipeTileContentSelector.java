/*
 * Passes a UiEvent to one of two recipe-tile handlers on the same holder, picked by the index.
 * Both handler names say the event is ignored.
 */
package no.norsatix.tienda.feature.debug.design.tiles;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

public final class RecipeTileContentSelector implements Function1 {
    public final int index;

    public RecipeTileContentSelector(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {

        // Only index 0 reaches onSecondEventIgnored. Every other index reaches onEventIgnored.
        switch(this.index){
            case 0: return RecipeTileScreenKt$RecipeTileScreen$2$1$3$1.onSecondEventIgnored((UiEvent) p1);
            default:return RecipeTileScreenKt$RecipeTileScreen$2$1$3$1.onEventIgnored((UiEvent) p1);
        }
    }
}
