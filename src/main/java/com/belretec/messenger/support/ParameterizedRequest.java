/*
 * Builds a dialog navigation destination. The stored DialogNavigator, DialogProperties and
 * Function3 go into a new DialogNavigator.DialogDestination when the destination is instantiated.
 * One constructor identifies the destination by a route string, the other by a KClass and a map
 * from KType to NavType.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.window.DialogProperties;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDestinationBuilder;
import androidx.navigation.NavType;
import java.util.Map;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import org.jetbrains.annotations.NotNull;

public final class ParameterizedRequest extends NavDestinationBuilder {

    public final DialogNavigator request;

    public final DialogProperties headers;
    public final Function3 logger;

    public ParameterizedRequest(@NotNull DialogNavigator request, @NotNull String route, @NotNull DialogProperties headers, @NotNull Function3 logger) {
        // The fields are assigned only after the base constructor returns; instantiateDestination
        // reads them, so it works only once construction has finished.
        super(request, route);
        this.request = request;
        this.headers = headers;
        this.logger = logger;
    }

    @Override
    protected final NavDestination instantiateDestination() {
        Function3 logger1 = this.logger;
        DialogNavigator request1 = this.request;
        DialogProperties headers1 = this.headers;
        return new DialogNavigator.DialogDestination(request1, headers1, logger1);
    }

    public ParameterizedRequest(@NotNull DialogNavigator request, @NotNull KClass service, @NotNull Map<KType, NavType<?>> methods, @NotNull DialogProperties headers, @NotNull Function3 logger) {
        super(request, service, methods);
        this.request = request;
        this.headers = headers;
        this.logger = logger;
    }
}
