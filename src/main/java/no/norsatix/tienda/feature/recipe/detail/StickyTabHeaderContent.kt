/*
 * Builds a non-scrollable tab row with a bottom shadow for a recipe detail screen, using the
 * loaded recipe's tabs and the selected index, and reports tab taps to the view model. The state
 * must already be a Success, because both casts throw otherwise.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTab
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.recipe.model.RecipeDetailUi

@Composable
internal fun StickyTabHeaderContent(
    selectedTab: State<Pair<RecipeDetailUi.RecipeTabsUi, Int>>,
    state: UiModel<RecipeDetailUi>,
    imageLoader: ImageLoader,
    viewModel: RecipeDetailViewModel
) {
    // The second element of selectedTab is the selected index; the first element is not used here.
    val tabUiModel = TabUiModel(
        selectedIndex = selectedTab.value.second,
        tabs = (state as UiModel.Success<RecipeDetailUi>).data.recipeTabs.tabs
    )
    // The tap lambda is remembered with viewModel and state as keys, so a new state rebuilds it;
    // it maps the tapped index back to the tab object before passing that tab to the view model.
    KTab(
        tabUiModel = tabUiModel,
        imageLoader = imageLoader,
        modifier = Modifier.fillMaxWidth().verticalShadow(
            shadow = ComposeShadow.Bottom
        ),
        containerColor = TiendaTheme.semanticColors.background.secondary,
        scrollable = false,
        onTabChange = remember(viewModel, state) { { index -> viewModel.tabSelected((state as UiModel.Success<RecipeDetailUi>).data.recipeTabs.tabs[index]) } }
    )
}
