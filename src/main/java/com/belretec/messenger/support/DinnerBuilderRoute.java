/*
 * Holds one navigation type for DinnerBuilderParam arguments. It is built once when the class
 * loads on the library's default parcelable serializer, so the parameter is passed as a
 * Parcelable.
 */
package com.belretec.messenger.support;

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer;
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;

import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam;

public abstract class DinnerBuilderRoute {
    public static final DinnerBuilderParamNavType dinnerBuilderRoute = new DinnerBuilderParamNavType((DestinationsNavTypeSerializer) new DefaultParcelableNavTypeSerializer(DinnerBuilderParam.class));
}
