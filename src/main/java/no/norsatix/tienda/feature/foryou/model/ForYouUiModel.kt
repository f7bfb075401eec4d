package no.norsatix.tienda.feature.foryou.model

import com.belretec.messenger.support.Tz2
import com.belretec.messenger.support.fE0
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel

/**
 * Every field has a default, so ForYouUiModel() gives an empty title and no tabs.
 */
data class ForYouUiModel(
    val title: String = "",
    val tabUiModel: TabUiModel? = null,
    val pages: fE0 = Tz2.b(),
    val actions: fE0 = Tz2.b(),
)
