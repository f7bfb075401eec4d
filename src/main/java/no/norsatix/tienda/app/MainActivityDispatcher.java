/*
 * Stateless Function1 that routes its single argument to one of four static MainActivity helpers,
 * casting it to gg1, Integer, Integer or xD1 for kinds 0, 1, 2 and anything else.
 */
package no.norsatix.tienda.app;

import com.belretec.messenger.support.gg1;
import com.belretec.messenger.support.xD1;

import kotlin.jvm.functions.Function1;

// One class for several MainActivity lambdas, chosen by kind
public final class MainActivityDispatcher implements Function1 {
    public final int kind;

    public MainActivityDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MainActivity$onCreate$1.alwaysTrue((gg1) obj);
            case 1:
                return MainActivity$onCreate$1$6$1$1.halfEnterOffset((Integer) obj);
            case 2:
                return MainActivity$onCreate$1$6$1$1.halfExitOffset((Integer) obj);
            // Any kind outside 0 to 2 lands here, so an unknown kind does not fail at once but
            // needs an xD1 argument.
            default:
                return MainActivity$subscribeToAppEventsNavigation$2.configureOptions((xD1) obj);
        }
    }
}
