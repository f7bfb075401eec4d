/*
 * Models an image source for UI state as a closed set of variants, each wrapping one value, with
 * hand-written equality so that two instances holding the same value compare equal and hash alike.
 */
package no.norsatix.tienda.core.ui.model

sealed class ImageUi {
    class Uri(val url: String) : ImageUi() {

        override fun toString(): String {
            return "Uri(url=$url)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Uri) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }
    }

    class DrawableResource(val id: Int) : ImageUi() {

        override fun toString(): String {
            return "DrawableResource(id=$id)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawableResource) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashing is the raw id, as in VectorResource, so DrawableResource(5) and
            // VectorResource(5) share hash 5 yet stay unequal because of the type check in equals.
            return id
        }
    }

    class VectorResource(val id: Int) : ImageUi() {

        override fun toString(): String {
            return "VectorResource(id=$id)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VectorResource) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id
        }
    }
}
