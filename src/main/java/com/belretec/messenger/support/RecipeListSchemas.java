package com.belretec.messenger.support;

import no.norsatix.tienda.app.navigation.model.RecipeList;

public abstract class RecipeListSchemas {
    /**
     * Navigation argument type for RecipeList, carried as a Parcelable.
     */
    public static final NavTypeWrapper recipeListSchema = new NavTypeWrapper(new ParcelableNavTypeSerializer(RecipeList.class));
}
