/*
 * Models a feature flag as a list item with three typed variants: boolean, string and int. Each
 * variant holds a key, a non-null value and nullable default, local and remote values. The sealed
 * base exposes these as Any, so callers can handle any flag the same way while each variant
 * narrows the types. As list items, flags carry no title and do not request accessibility focus.
 */
package no.norsatix.tienda.feature.featureflag.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

sealed class FeatureFlag : GenericListItem {
    /**
     * The value is always present, while default, local and remote may each be null.
     */
    abstract val key: String
    abstract val value: Any
    abstract val default: Any?
    abstract val local: Any?
    abstract val remote: Any?

    override val requestAccessibilityFocus: Boolean = false
    override val title: String? = null

    data class BooleanType(
        override val key: String,
        override val value: Boolean,
        override val default: Boolean?,
        override val local: Boolean?,
        override val remote: Boolean?,
    ) : FeatureFlag() {
        override fun toString(): String =
            "BooleanType(key=$key, value=$value, default=$default, local=$local, remote=$remote)"
    }

    data class StringType(
        override val key: String,
        override val value: String,
        override val default: String?,
        override val local: String?,
        override val remote: String?,
    ) : FeatureFlag() {
        override fun toString(): String =
            "StringType(key=$key, value=$value, default=$default, local=$local, remote=$remote)"
    }

    data class IntType(
        override val key: String,
        override val value: Int,
        override val default: Int?,
        override val local: Int?,
        override val remote: Int?,
    ) : FeatureFlag() {
        override fun toString(): String =
            "IntType(key=$key, value=$value, default=$default, local=$local, remote=$remote)"
    }
}
