package com.belretec.messenger.support;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ParameterizedRequest extends RequestBase {

    public final DialogNavigator request;

    public final FlagSettings headers;
    public final ColorScheme logger;

    public ParameterizedRequest(@NotNull DialogNavigator request, @NotNull String route, @NotNull FlagSettings headers, @NotNull ColorScheme logger) {
        super(request, route);
        this.request = request;
        this.headers = headers;
        this.logger = logger;
    }

    @Override
    public final Route build() {
        ColorScheme logger1 = this.logger;
        DialogNavigator request1 = this.request;
        FlagSettings headers1 = this.headers;
        return new DialogNavigator.DialogDestination(request1, headers1, logger1);
    }

    public ParameterizedRequest(@NotNull DialogNavigator request, @NotNull ClassDescriptor service, @NotNull Map<TypeDescriptor, ArgumentType> methods, @NotNull FlagSettings headers, @NotNull ColorScheme logger) {
        super(request, service, methods);
        this.request = request;
        this.headers = headers;
        this.logger = logger;
    }
}
