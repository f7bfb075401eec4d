/*
 * Analytics values a navigation target reports: id, name, URL and an extra Bundle.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Bundle

interface NavigationAnalytics {
    val extraId: String?
    val extraName: String?
    val extraUrl: String?
    val other: Bundle?
}
