/*
 * Holds one shared navigation argument type for LeadsSignUp, created at class load on the
 * library's default Parcelable serializer for that class.
 */
package com.belretec.messenger.support;


import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer;
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;

import no.norsatix.tienda.app.navigation.model.LeadsSignUp;

public abstract class SignUpRouteHolder {
    public static final ParcelableNavType<LeadsSignUp> signUpRoute;
    
    static {
        signUpRoute = new ParcelableNavType<>((DestinationsNavTypeSerializer) new DefaultParcelableNavTypeSerializer(LeadsSignUp.class));
    }
}
