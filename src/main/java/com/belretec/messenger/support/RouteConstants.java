/*
 * Provides one shared navigation type for PasswordReset route arguments, built once when the class
 * loads from a default Parcelable serializer for that class.
 */
package com.belretec.messenger.support;

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer;
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;

import no.norsatix.tienda.app.navigation.model.PasswordReset;

public abstract class RouteConstants {
    public static final PasswordResetNavType passwordResetRoute = new PasswordResetNavType((DestinationsNavTypeSerializer) new DefaultParcelableNavTypeSerializer(PasswordReset.class));
}
