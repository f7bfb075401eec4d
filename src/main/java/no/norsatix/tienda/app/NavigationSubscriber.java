/*
 * Function1 that captures a MainActivity, an Ak1, a route string and two callbacks. On each invoke
 * it casts the argument to Navigation and passes it, with all the captured values, to
 * onNavigation.
 */
package no.norsatix.tienda.app;

import com.belretec.messenger.support.Ak1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.app.navigation.model.Navigation;

public final class NavigationSubscriber implements Function1 {
    public final MainActivity activity;
    public final Ak1 navController;
    public final Function1 onNavigate;
    public final Function0 onError;
    public final String route;

    /**
     * The parameter order here differs from the argument order used in invoke, so check positions
     * when adding a field.
     */
    public NavigationSubscriber(MainActivity activity, Ak1 navController, Function0 onError, String route, Function1 onNavigate) {
        this.activity = activity;
        this.onError = onError;
        this.route = route;
        this.onNavigate = onNavigate;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Navigation throws ClassCastException.
        Navigation navigation = (Navigation) obj;
        return MainActivity$subscribeToAppEventsNavigation$2.onNavigation(this.activity, this.onError, this.route, this.onNavigate, this.navController, navigation);
    }
}
