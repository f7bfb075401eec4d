/*
 * A navigation contract over Direction routes. It navigates with explicit options or with an
 * options builder function, and finds the back stack entry for a route. It can also pop the back
 * stack to a route or by one entry, and navigate up.
 */
package com.belretec.messenger.support;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import com.ramcosta.composedestinations.spec.Direction;
import kotlin.jvm.functions.Function1;

public interface UiContext {

    NavBackStackEntry getBackStackEntry(RouteProvider routeProvider);

    public abstract void navigate(Direction request, NavOptions navOptions, Navigator.Extras navigatorExtras);

    public abstract void navigate(Direction request, Function1 builder);

    public abstract boolean popBackStack();

    public abstract boolean popBackStack(RouteProvider routeProvider, boolean inclusive, boolean saveState);

    public boolean navigateUp();
}
