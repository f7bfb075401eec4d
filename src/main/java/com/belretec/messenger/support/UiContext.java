package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

public interface UiContext {

    BackStackRecord getBackStackEntry(RouteProvider routeProvider);

    public abstract void navigate(NavDestinationArgs request, NavigationOptions navOptions, NavigationExtras navigatorExtras);

    public abstract void navigate(NavDestinationArgs request, Function1 builder);

    public abstract boolean popBackStack();

    public abstract boolean popBackStack(RouteProvider routeProvider, boolean inclusive, boolean saveState);

    public boolean navigateUp();
}
