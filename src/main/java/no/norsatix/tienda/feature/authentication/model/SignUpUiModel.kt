package no.norsatix.tienda.feature.authentication.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.feature.authentication.model.base.AuthenticationModel

/**
 * The sign-up flow as shown: the 1-based page out of the page count (for the "2/5" title), the
 * page's alert, the page itself, and the rows listed under it (address results, then the
 * navigation buttons).
 */
data class SignUpUiModel(
    val currentPage: Int,
    val maxPages: Int,
    val alert: AlertItem?,
    val screen: AuthenticationModel,
    val items: List<GenericListItem>,
)
