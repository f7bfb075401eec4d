/*
 * Exposes build and environment flags derived from the site stored in SharedPreferenceHelper,
 * which is fetched lazily from Koin. Each flag is recomputed on every read, so it follows changes
 * to the stored site.
 */
package no.norsatix.tienda.data.repository.util

import kotlin.LazyThreadSafetyMode
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.core.common.ui.extensions.capitalize
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object BuildHelper : KoinComponent {
    /**
     * Read both as properties and as functions by their callers; both forms give the same value.
     */
    @get:JvmName("isMathemProperty")
    val isMathem: Boolean
        get() = sharedPreferenceHelper.site.isMathemFlavor()

    fun isMathem(): Boolean = isMathem

    @get:JvmName("isStagingOrDevProperty")
    val isStagingOrDev: Boolean
        get() = sharedPreferenceHelper.site.isStagingOrDev()

    fun isStagingOrDev(): Boolean = isStagingOrDev

    /**
     * True in staging or dev while no Okta token is present; isOktaAuthRequired is its counterpart
     * when one is.
     */
    val isOktaAuthTokenNeeded: Boolean
        get() = isStagingOrDev && !RequestHelper.isOktaTokenPresent

    val isOktaAuthRequired: Boolean
        get() = isStagingOrDev && RequestHelper.isOktaTokenPresent

    @get:JvmName("isDebuggingProperty")
    val isDebugging: Boolean
        get() = isStagingOrDev

    fun isDebugging(): Boolean = isDebugging

    /**
     * Fixed string, independent of the stored site.
     */
    val flavor: String
        get() = "oda".capitalize()

    /**
     * The synchronized lazy resolves the helper from Koin once, on the first flag read, so Koin
     * must be started before then.
     */
    val sharedPreferenceHelper: SharedPreferenceHelper
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                get<SharedPreferenceHelper>()
            }
}
