/*
 * Shows a debug preview of the payment card list, built from four hard-coded cards and the
 * payments tip, inside a scaffold with a back-button toolbar. PaymentsProfilePreviewScreen gets
 * ResourceHelper and ImageLoader from Koin by default, sets the status bar color, and passes the
 * scaffold's inner padding to PaymentsProfilePreviewContent. That function wraps the cards and tip
 * in a PaymentsProfileUiModel for PaymentCardList. Nothing is kept as state, so the sample data is
 * rebuilt on each composition.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.getPaymentsTip
import no.norsatix.tienda.feature.paymentsProfile.model.Issuer
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentCardUi
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileUiModel
import no.norsatix.tienda.feature.paymentsProfile.ui.PaymentCardList
import org.koin.compose.koinInject

@Composable
fun PaymentsProfilePreviewContent(
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    paddingValues: PaddingValues,
) {
    // The first card is marked expired and carries both an expiry and its accessibility label,
    // while the second leaves both null, so the list shows each expiry case.
    val modalOptions = PaymentCardUi(
        id = 1,
        issuer = Issuer.Visa,
        cardMaskedPan = "**** 1221",
        lastUsed = "Last used 10. juli 2023",
        expires = "02/24",
        expiresAccessibilityLabel = "February 2024",
        isExpired = true,
        name = null,
    )

    val modalOptions2 = PaymentCardUi(
        id = 2,
        issuer = Issuer.Mastercard,
        cardMaskedPan = "**** 1234",
        lastUsed = "Last used 14. april 2023",
        expires = null,
        expiresAccessibilityLabel = null,
        isExpired = false,
        name = null,
    )

    // Together the four cards cover Visa, Mastercard and two Unknown issuers, one with a custom
    // name and one without.
    val cardItems = listOf(
        modalOptions,
        modalOptions2,
        PaymentCardUi(
            id = 3,
            issuer = Issuer.Unknown,
            cardMaskedPan = "**** ****",
            lastUsed = "Last used 14. februar 2023",
            expires = null,
            expiresAccessibilityLabel = null,
            isExpired = false,
            name = "Johnny's old card",
        ),
        PaymentCardUi(
            id = 4,
            issuer = Issuer.Unknown,
            cardMaskedPan = "**** ****",
            lastUsed = "Last used 25. august 2022",
            expires = null,
            expiresAccessibilityLabel = null,
            isExpired = false,
            name = null,
        ),
    )

    // The tip text comes from getPaymentsTip through the resource helper and is not hard-coded
    // here.
    val paymentsTip = getPaymentsTip(resourceHelper)

    val uiModel = PaymentsProfileUiModel(cards = cardItems, tip = paymentsTip)

    // The trailing empty lambda is the last positional argument, so anything PaymentCardList
    // reports through it is ignored in this preview.
    PaymentCardList(
        uiModel,
        paddingValues,
        resourceHelper,
        imageLoader,
        {},
    )
}

@Composable
fun PaymentsProfilePreviewScreen(
    navigator: DestinationsNavigator,
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    SystemUiColors(statusBarColor = TiendaTheme.semanticColors.a.b)

    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                title = resourceHelper.getString(R.string.profile_payment_heading),
            )
        },
        containerColor = TiendaTheme.semanticColors.a.a,
    ) { paddingValues ->
        PaymentsProfilePreviewContent(
            resourceHelper = resourceHelper,
            imageLoader = imageLoader,
            paddingValues = paddingValues,
        )
    }
}
