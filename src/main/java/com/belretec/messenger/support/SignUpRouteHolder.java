package com.belretec.messenger.support;

import no.norsatix.tienda.app.navigation.model.LeadsSignUp;

public abstract class SignUpRouteHolder {
    public static final SignUpRouteRegistry signUpRoute;
    
    static {
        signUpRoute = new SignUpRouteRegistry(new ParcelableNavTypeSerializer(LeadsSignUp.class));
    }
}
