package com.belretec.messenger.support;

import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam;

public abstract class DinnerBuilderRoute {
    public static final DinnerBuilderParamNavType dinnerBuilderRoute = new DinnerBuilderParamNavType(new ClassRef(DinnerBuilderParam.class));
}
