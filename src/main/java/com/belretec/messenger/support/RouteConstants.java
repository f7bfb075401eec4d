package com.belretec.messenger.support;

import no.norsatix.tienda.app.navigation.model.PasswordReset;

public abstract class RouteConstants {
    /**
     * The route is keyed by the PasswordReset class through a TypeReference.
     */
    public static final NavRoute passwordResetRoute = new NavRoute(new TypeReference(PasswordReset.class));
}
