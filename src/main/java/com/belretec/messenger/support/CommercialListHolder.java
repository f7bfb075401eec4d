package com.belretec.messenger.support;

import no.norsatix.tienda.app.navigation.model.CommercialListParam;

public abstract class CommercialListHolder {

    /**
     * Describes CommercialListParam as a navigation parameter type.
     */
    public static final ParamTypeDescriptor commercialListType =
            new ParamTypeDescriptor(new ClassTypeReference(CommercialListParam.class));
}
