/*
 * Converts a for-you response into the screen's UI model. Sections become tabs, and the optional
 * active key picks the selected tab. Each tab gets one page entry: the selected tab's page starts
 * empty and every other tab's page starts with a loading marker. Actions become typed actions that
 * carry their sort options.
 */
package no.norsatix.tienda.data.usecase.foryou

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.foryou.ForYouResponseDto
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.mapIcon
import no.norsatix.tienda.data.mapper.mapToClickEventData
import no.norsatix.tienda.data.usecase.sectionlisting.mapToSortData
import no.norsatix.tienda.feature.base.LoadingModel
import no.norsatix.tienda.feature.foryou.model.ForYouAction
import no.norsatix.tienda.feature.foryou.model.ForYouActionType
import no.norsatix.tienda.feature.foryou.model.ForYouUiModel

/**
 * Maps [ForYouResponseDto] to [ForYouUiModel]
 */
public fun ForYouResponseDto.map(
  resourceHelper: ResourceHelper,
  activeKey: String?,
): ForYouUiModel {
  val tabs =
    sections?.map {
      TiendaTab(
        id = it.key,
        title = it.title,
        leadingIcon = it.icon?.mapIcon()?.imageUi,
        clickEventData = it.trackingPropertiesDto.mapToClickEventData(),
      )
    }
  val activeTabIndex =
    if (activeKey != null) {
      // If no section matches, indexOfFirst gives -1 and takeIf turns it into null, so the index
      // falls back to 0. Null sections also give 0. For example, with keys [a, b, c], "c" gives 2
      // and "z" gives 0.
      sections?.indexOfFirst { it.key == activeKey }?.takeIf { it >= 0 } ?: 0
    } else {
      0
    }
  val tabUiModel =
    TabUiModel(
      activeTabIndex,
      tabs ?: emptyList(),
    )
  // There is one entry per tab, in tab order, so pages line up with tabs by index.
  val moduleLoading =
    tabUiModel.tabs.mapIndexed { index, tab ->
      if (index == activeTabIndex) {
        // Only the selected page starts empty. When there are no tabs this list is empty, even
        // though activeTabIndex is 0.
        emptyList()
      } else {
        listOf(LoadingModel)
      }
    }

  // Action ids map to types by exact string. Any other id becomes Unknown. Null options give an
  // empty sortData, and null actions give an empty list further down.
  val actions =
    actions?.map { action ->
      ForYouAction(
        id = action.id,
        title = action.title,
        type =
          when (action.id) {
            "sort" -> ForYouActionType.Sort
            "create-list" -> ForYouActionType.CreateNewList
            else -> ForYouActionType.Unknown
          },
        sortData =
          action.options
            ?.map { it.mapToSortData() }
            ?.toImmutableList() ?: persistentListOf(),
      )
    }?.toImmutableList()

  // The title comes from a fixed string resource, not from the response.
  return ForYouUiModel(
    title = resourceHelper.getString(R.string.tab_favorites_experiment_favorites_title),
    pages = moduleLoading.toImmutableList(),
    tabUiModel = tabUiModel,
    actions = actions ?: persistentListOf(),
  )
}
