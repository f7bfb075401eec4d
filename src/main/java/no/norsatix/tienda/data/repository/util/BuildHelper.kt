package no.norsatix.tienda.data.repository.util

import kotlin.LazyThreadSafetyMode
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.core.common.ui.extensions.capitalize
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object BuildHelper : KoinComponent {
    val isMathem: Boolean
        get() = sharedPreferenceHelper.getSite().isMathemFlavor

    val isStagingOrDev: Boolean
        get() = sharedPreferenceHelper.getSite().isStagingOrDev

    /**
     * True in staging or dev until an Okta token is present; after that, isOktaAuthRequired is
     * true instead.
     */
    val isOktaAuthTokenNeeded: Boolean
        get() = isStagingOrDev && !RequestHelper.isOktaTokenPresent

    val isOktaAuthRequired: Boolean
        get() = isStagingOrDev && RequestHelper.isOktaTokenPresent

    val isDebugging: Boolean
        get() = isStagingOrDev

    val flavor: String
        get() = "oda".capitalize()

    /**
     * Resolved from Koin on first access; every getter above reads the site through it.
     */
    val sharedPreferenceHelper: SharedPreferenceHelper
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                get<SharedPreferenceHelper>()
            }
}
