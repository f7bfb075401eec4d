/*
 * Holds one shared navigation argument type for RecipeList, created once when the class loads from
 * a parcelable serializer for that class.
 */
package com.belretec.messenger.support;

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer;
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;

import no.norsatix.tienda.app.navigation.model.RecipeList;

public abstract class RecipeListSchemas {
    public static final ParcelableNavType<RecipeList> recipeListSchema = new ParcelableNavType<>((DestinationsNavTypeSerializer) new DefaultParcelableNavTypeSerializer(RecipeList.class));
}
