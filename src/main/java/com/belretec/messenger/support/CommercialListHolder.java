/*
 * Holds one shared navigation argument type for CommercialListParam, built once when the class
 * loads from a parcelable serializer bound to that class, so every destination reuses the same
 * instance.
 */
package com.belretec.messenger.support;

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer;
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;

import no.norsatix.tienda.app.navigation.model.CommercialListParam;

public abstract class CommercialListHolder {

    public static final ParcelableNavType<CommercialListParam> commercialListType =
            new ParcelableNavType<>((DestinationsNavTypeSerializer) new DefaultParcelableNavTypeSerializer(CommercialListParam.class));
}
