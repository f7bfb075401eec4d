/*
 * Shows the payment-cards section of a profile screen as a lazily built vertical list: a section
 * header, then one row per card in the UI model, then a tip. PaymentCardList sets up the scrolling
 * column and its spacing, and an extension on LazyListScope adds the items. Events from card rows
 * go to the caller's onEvent, while tip events are dropped.
 */
package no.norsatix.tienda.feature.paymentsProfile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileUiModel
import org.koin.compose.koinInject

/**
 * The title gets horizontal padding only, because the vertical gaps come from the list's item
 * spacing.
 */
@Composable
private fun PaymentCardHeader(
    title: String,
) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding),
        style = TiendaTheme.typography.sectionTitle,
    )
}

@Composable
fun PaymentCardList(
    uiModel: PaymentsProfileUiModel,
    paddingValues: PaddingValues,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader = koinInject(),
    onEvent: (UiEvent) -> Unit,
) {
    // Each end's padding is the scaffold inset plus itemSpacing, so a 56dp top inset with 8dp
    // spacing puts the header 64dp down.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            top = paddingValues.calculateTopPadding() + SpacingTokens.itemSpacing,
            bottom = paddingValues.calculateBottomPadding() + SpacingTokens.itemSpacing,
        ),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
    ) {
        buildCardListContent(uiModel, resourceHelper, onEvent, imageLoader)
    }
}

private fun LazyListScope.buildCardListContent(
    uiModel: PaymentsProfileUiModel,
    helper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
    loader: ImageLoader,
) {
    item {
        PaymentCardHeader(title = helper.getString(R.string.profile_payment_cards_title))
    }
    items(
        items = uiModel.cards,
        key = { it.id },
    ) { ui ->
        PaymentCard(ui, helper, onEvent)
    }
    item {
        KTip(
            uiModel.tip,
            // Events from the tip are ignored here.
            remember { { _: UiEvent -> } },
            loader,
        )
    }
}
