package no.norsatix.tienda.feature.foryou.model

import com.belretec.messenger.support.Tz2
import com.belretec.messenger.support.fE0

/**
 * sortData defaults to Tz2.b() when no value is given.
 */
data class ForYouAction(
    val id: String,
    val title: String?,
    val type: ForYouActionType,
    val sortData: fE0 = Tz2.b()
)
