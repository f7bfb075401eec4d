package com.belretec.messenger.support

import android.os.Bundle
import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam

class DinnerBuilderParamNavType(
    val stringSerializer: ArgumentStringSerializer,
) : NavTypeBase<DinnerBuilderParam?>() {
    override fun get(key: String, bundle: Bundle): DinnerBuilderParam? =
        bundle.getParcelable<DinnerBuilderParam>(key)

    // "\u0002null\u0003" marks a null argument in a route string
    override fun parseValue(value: String): DinnerBuilderParam? =
        if (value == "\u0002null\u0003") null
        else stringSerializer.deserialize(value) as DinnerBuilderParam

    override fun put(
        bundle: Bundle,
        key: String,
        value: DinnerBuilderParam?
    ) = bundle.putParcelable(key, value)

    /**
     * The key is passed twice to checkedGet; the result is cast and may be null.
     */
    override fun get(
        savedStateHandle: SavedStateHandle,
        key: String
    ): DinnerBuilderParam? =
        Outlines.checkedGet(savedStateHandle, "savedStateHandle", key, "key", key) as DinnerBuilderParam?

    override fun put(
        savedStateHandle: SavedStateHandle,
        key: String,
        value: DinnerBuilderParam?
    ) = savedStateHandle.set(value, key)
}
