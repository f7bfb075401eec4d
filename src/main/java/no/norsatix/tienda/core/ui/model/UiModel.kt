/*
 * Wraps screen data in one of five states, each exposing data, which only Success requires to be
 * non-null; Empty and Idle share the Other subtype.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.R
import no.norsatix.tienda.core.helper.ResourceHelper

sealed class UiModel<T: Any> {

    val success: Success<T>?
        get() = this as? Success

    /**
     * Builds a new Loading carrying the current data, so a Failed that holds data keeps it while
     * reloading.
     */
    val loading: Loading<T>
        get() = Loading(data)

    fun getErrorMessage(resourceHelper: ResourceHelper): String? {
        // Returns null unless this is Failed; a Failed without a message falls back to the generic
        // failure string.
        return (this as? Failed<T>)?.let { it.message ?: resourceHelper.getString(R.string.data_status_generic_fail) }
    }

    abstract val data: T?

    abstract class Other<T: Any> : UiModel<T>()

    data class Success<T: Any>(
        override val data: T,
        val accessibilityAnnouncement: String? = null
    ) : UiModel<T>()

    data class Loading<T: Any>(
        override val data: T? = null
    ) : UiModel<T>()

    data class Failed<T: Any>(
        val message: String? = null,
        val dataError: Any? = null,
        override val data: T? = null,
    ) : UiModel<T>()

    class Empty<T: Any>(
        val title: String? = null,
        val message: String? = null,
        override val data: T? = null,
    ) : Other<T>()

    class Idle<T: Any>(
        override val data: T? = null
    ) : Other<T>()
}
