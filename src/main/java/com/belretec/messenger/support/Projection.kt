package com.belretec.messenger.support

import com.mapbox.bindgen.Value

data class Projection(
    val value: Value
) {
    /**
     * Wraps the name in a map value under the "name" key.
     */
    constructor(name: ProjectionName) : this(
        value = Value.valueOf(
            hashMapOf(
                "name" to Value(name.value),
            )
        )
    )

    companion object {
        // INITIAL and BALDER hold a plain string and a null value instead of a name map.
        val INITIAL = Projection(Value.valueOf("Projection.INITIAL"))
        val BALDER = Projection(Value.nullValue())
        val FIRST = Projection(ProjectionName.FIRST)
        val SECOND = Projection(ProjectionName.SECOND)
    }
}
