/*
 * Routes one-argument calls to one of three static handlers, chosen by the kind fixed at
 * construction, casting the argument to the type that handler expects and returning its result
 * unchanged.
 */
package no.norsatix.tienda.feature.base;

import com.belretec.messenger.support.NavigationConfig;
import com.belretec.messenger.support.PZ0;
import com.belretec.messenger.support.PopUpToOptions;

import kotlin.jvm.functions.Function1;

/** Function1 that runs a ComposeListBase or TiendaBottomBar lambda body, selected by kind. */
public final class BaseFeatureDispatcher implements Function1 {
    public final int kind;

    public BaseFeatureDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        // Kinds other than 0 and 1, such as 2 or -1, reach the PopUpToOptions branch; an argument
        // of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return ComposableSingletons$ComposeListBaseKt$8.populateList((PZ0) p1);
            case 1:
                return TiendaBottomBarKt$TiendaBottomBar$2.configureNavigation((NavigationConfig) p1);
            default:
                return TiendaBottomBarKt$TiendaBottomBar$2.configurePopUpTo((PopUpToOptions) p1);
        }
    }
}
