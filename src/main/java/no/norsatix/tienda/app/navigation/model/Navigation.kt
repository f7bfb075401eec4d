/*
 * Models where the app can navigate as a sealed hierarchy that doubles as UiEvent. Direction wraps
 * a generated destination with login, back-stack and tab options. Action covers URL-driven loads,
 * events, contact and sharing. External holds an outside URL, and Unknown keeps optional error
 * messages.
 */
package no.norsatix.tienda.app.navigation.model

import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.spec.Direction as DestinationDirection
import no.norsatix.tienda.R
import no.norsatix.tienda.core.ui.model.ImageUi

/**
 * Every navigation target implements UiEvent, so Action.Event can carry another navigation as its
 * payload.
 */
sealed class Navigation : UiEvent {
    /**
     * Direction overrides this with its constructor value, so for every other subclass this
     * getter's type check yields false.
     */
    open val needsLogin: Boolean
        get() = this is Direction

    /**
     * Declared in the class body, so data-class equals, hashCode and copy ignore it, and a copy
     * starts with false again.
     */
    var isPush = false

    data class Direction(
        val direction: DestinationDirection,
        override val needsLogin: Boolean = false,
        val inclusive: Boolean = false,
        val tab: Tab? = null,
    ) : Navigation() {
        enum class Tab {
            ForYou,
            Products,
            Cart,
            Recipes,
            Profile
        }
    }

    sealed class Action : Navigation() {
        data class Push(val url: String) : Action()

        data class Iterable(val url: String) : Action()

        data class Refresh(val url: String, val id: String) : Action()

        data class LoadMore(val id: String, val url: String, val isDynamic: Boolean) : Action()

        data class Event(val event: UiEvent) : Action()

        data object OpenCustomerService : Action()

        data class Email(val email: String, val icon: ImageUi = ImageUi.VectorResource(R.drawable.ic_compass_module_contact)) : Action()

        data class Vipps(val url: String) : Action()

        data class Share(
            val subject: String,
            val url: String,
        ) : Action()
    }

    data class External(val url: String) : Navigation()

    data class Unknown(val errors: List<String>? = null) : Navigation()
}
