/*
 * A transformer over a PromoteId: mode 0 ignores its input and wraps the property name in a Value.
 */
package com.belretec.messenger.support

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.types.PromoteId

class PromoteIdTransformer(
    val promoteId: PromoteId,
    val mode: Int,
) : Expected.Transformer<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        return when (mode) {
            // Wraps the property name as a Value
            0 -> Value.valueOf(
                promoteId.getPropertyName()
            )
            else -> PromoteId.a(promoteId, value as String)
        }
    }
}
