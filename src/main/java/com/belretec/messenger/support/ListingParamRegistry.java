package com.belretec.messenger.support;

import no.norsatix.tienda.app.navigation.model.SectionListingParam;

public abstract class ListingParamRegistry {
    public static final ArgumentType LISTING_PARAM_REGISTRY;

    static {
        ArgumentType listingParams = new ArgumentType(new ClassTypeRef(SectionListingParam.class));
        LISTING_PARAM_REGISTRY = listingParams;
    }
}
