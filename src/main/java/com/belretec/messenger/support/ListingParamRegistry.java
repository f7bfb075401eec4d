/*
 * Builds the shared navigation type for SectionListingParam once, at class initialisation. That
 * type serialises values with the library's default Parcelable serializer for the class.
 */
package com.belretec.messenger.support;


import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer;
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;

import no.norsatix.tienda.app.navigation.model.SectionListingParam;

public abstract class ListingParamRegistry {
    public static final SectionListingParamNavType LISTING_PARAM_REGISTRY;

    static {
        SectionListingParamNavType listingParams = new SectionListingParamNavType((DestinationsNavTypeSerializer) new DefaultParcelableNavTypeSerializer(SectionListingParam.class));
        LISTING_PARAM_REGISTRY = listingParams;
    }
}
