/*
 * Shows the user's bottle deposits as a list screen. BottleDepositScreen collects the view model's
 * uiState and shows a spinner while loading. On success with non-null data it hands the data to
 * BottleDepositList. BottleDepositList draws each entry of data.listItems inside a scaffold with a
 * back-button toolbar, picking a card, section header, return-details cell or tip by the entry's
 * runtime type. Product rows and tips send their events to one handler built from the same
 * navigator that the back button pops.
 */
package no.norsatix.tienda.feature.bottleDeposits.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.Nope
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositBagProduct
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositDataModel
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositUiItem
import no.norsatix.tienda.feature.bottleDeposits.model.Header
import no.norsatix.tienda.feature.bottleDeposits.ui.cell.CellBottleReturnDetails
import no.norsatix.tienda.feature.bottleDeposits.vm.BottleDepositsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Stateless renderer: everything it shows comes from the data argument, so it can be called with
 * any BottleDepositDataModel without a view model.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun BottleDepositList(
    data: BottleDepositDataModel,
    navigator: DestinationsNavigator,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
) {
    // Built once per composition and shared by product rows and tips, so both kinds of event get
    // the same navigation handling.
    val handleListEvent = listEventHandler(navigator)
    // WindowInsets(0) stops the scaffold from adding system-bar insets, so scaffoldPadding covers
    // only the toolbar area.
    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                title = resourceHelper.getString(R.string.account_bottle_deposits_title),
            )
        },
        containerColor = TiendaTheme.semanticColors.background.primary,
        contentWindowInsets = WindowInsets(0),
    ) { scaffoldPadding ->
        Column(modifier = Modifier.padding(scaffoldPadding)) {
            // spacedBy(small) adds a gap between neighbouring items on top of each item's own
            // padding. A product card therefore sits small plus medium below the previous entry.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.small),
            ) {
                // Items are not keyed, so Compose tracks them by position. An entry matching none
                // of the four branches emits nothing and takes no space.
                items(data.listItems) { item ->
                    when (item) {
                        is BottleDepositBagProduct -> {
                            // Elevated card holding one product row, with the same large
                            // horizontal inset as the detail cells and tips so their edges line
                            // up.
                            KCard(
                                modifier = Modifier
                                    .padding(top = SpacingTokens.medium)
                                    .padding(horizontal = SpacingTokens.large)
                                    .fillMaxWidth(),
                                type = CardType.ELEVATED,
                            ) {
                                // Product taps go to handleListEvent.
                                ProductRowView(
                                    productItem = item.bottleDepositBagProduct,
                                    modifier = Modifier.padding(vertical = SpacingTokens.extraSmall),
                                    onEvent = { handleListEvent(it) },
                                )
                            }
                        }

                        is Header -> {
                            // The header is wrapped as a StickyHeader.SearchGroup with Nope as its
                            // second value. It is added through items rather than stickyHeader, so
                            // it scrolls with the list. Its empty onClick makes taps do nothing.
                            KSectionHeader(
                                item = StickyHeader.SearchGroup(item.header.title, Nope),
                                modifier = Modifier.padding(bottom = SpacingTokens.large),
                                backgroundColor = TiendaTheme.semanticColors.background.primary,
                                onClick = {},
                            )
                        }

                        is BottleDepositUiItem -> {
                            // Renders the whole BottleDepositUiItem; all its fields are read
                            // inside CellBottleReturnDetails.
                            CellBottleReturnDetails(
                                bottleDepositItem = item,
                                modifier = Modifier.padding(horizontal = SpacingTokens.large),
                            )
                        }

                        is BlockItemUi.TipItemUi -> {
                            // Tips use the shared handler as well, and the image loader passed
                            // down from BottleDepositScreen.
                            KTip(
                                item = item,
                                events = { handleListEvent(it) },
                                imageLoader = imageLoader,
                                modifier = Modifier
                                    .padding(horizontal = SpacingTokens.large)
                                    .padding(vertical = SpacingTokens.medium),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Only navigator is required. The view model, image loader and resource helper default to Koin
 * lookups, so callers can pass their own.
 */
@Composable
fun BottleDepositScreen(
    navigator: DestinationsNavigator,
    model: BottleDepositsViewModel = koinViewModel(),
    loader: ImageLoader = koinInject(),
    helper: ResourceHelper = koinInject(),
) {
    // The status bar uses the secondary background while the scaffold body uses the primary one.
    SystemUiColors(
        statusBarColor = TiendaTheme.semanticColors.background.secondary,
    )

    // Each new uiState emission recomposes the when below.
    val state by model.uiState.collectAsState()

    // Any UiModel state other than Loading and Success falls to else and draws nothing.
    when (val uiState = state) {
        is UiModel.Loading -> {
            // fraction = 1f fills the whole screen, so the spinner is centred where the list will
            // later appear.
            CircularProgressLoading(
                modifier = Modifier
                    .fillMaxSize(fraction = 1f),
            )
        }

        is UiModel.Success -> {
            // A Success whose data is null also draws nothing, leaving a blank screen with no
            // toolbar.
            uiState.data?.let { data ->
                BottleDepositList(
                    data = data,
                    navigator = navigator,
                    imageLoader = loader,
                    resourceHelper = helper,
                )
            }
        }

        else -> Unit
    }
}
