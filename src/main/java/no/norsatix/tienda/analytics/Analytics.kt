/*
 * Turns a nullable map into a Bundle: null stays null, an empty map gives Bundle.EMPTY, and
 * otherwise the entries pass through bundleOf.
 */
package no.norsatix.tienda.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

inline fun Map<String, Any?>?.toBundle(): Bundle? {
    return when {
        this == null -> null
        isNotEmpty() -> map {
            it.key to it.value
        }.toTypedArray().let { pairs ->
            bundleOf(*pairs)
        }
        else -> Bundle.EMPTY
    }
}
