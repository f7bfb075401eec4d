/*
 * Draws one saved payment card inside an elevated card: a header row with the name or issuer icon,
 * an optional expired pill and delete and edit buttons, then a row with the masked number and
 * expiry, then the last-used text. When the name is non-empty it fills the header and the issuer
 * icon moves to the end of the number row, so the icon appears exactly once either way. Neither
 * button acts on its own; each sends an event through onEvent for the caller to handle. All
 * visible and spoken strings are resolved through resourceHelper.
 */
package no.norsatix.tienda.feature.paymentsProfile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.belretec.messenger.support.ChangeCardNameBottomSheetDestination
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaDangerSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.paymentsProfile.model.DeleteCardButtonClicked
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentCardUi

/**
 * Stateless and driven only by card, so a screen can render one per list item and recompose it
 * when the model changes.
 */
@Composable
fun PaymentCard(
    card: PaymentCardUi,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    KCard(modifier = Modifier.padding(horizontal = SpacingTokens.large), type = CardType.ELEVATED) {
        Box(
            modifier = Modifier.padding(SpacingTokens.medium),
            contentAlignment = Alignment.TopEnd,
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives this group all width left after the button row, so a long
                    // name is squeezed instead of pushing the buttons off the card, and the end
                    // padding keeps a small gap before them.
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Max)
                            .weight(1f)
                            .padding(end = SpacingTokens.small),
                        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.large),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The let block ends with Text, which returns Unit, so the elvis branch
                        // runs only when takeIf yields null. For example, name "Travel" shows the
                        // text here, while name null or "" shows the issuer icon instead.
                        card.name.takeIf { !it.isNullOrEmpty() }?.let { name ->
                            Text(
                                text = name,
                                modifier = Modifier.weight(1f),
                                style = TiendaTheme.typography.titleMedium,
                            )
                        } ?: CardIssuerIcon(card, resourceHelper)

                        // isExpired is a nullable Boolean, and comparing with true treats null the
                        // same as false, so no pill appears when expiry status is unknown.
                        if (card.isExpired == true) {
                            KPill(
                                text = resourceHelper.getString(R.string.profile_payment_card_expired),
                                type = KPillType(KPillVariant.Critical, KPillSize.ExtraSmall),
                            )
                        }
                    }
                    Row {
                        // Icon-only delete button; the whole card goes into the event, so the
                        // handler gets its id and other fields without a lookup.
                        TiendaDangerSecondaryButton(
                            modifier = Modifier
                                .size(SpacingTokens.extraLarge)
                                .semantics {
                                    // With text set to null the button has no visible label, so
                                    // this description is what screen readers announce.
                                    contentDescription =
                                        resourceHelper.getString(R.string.profile_payment_card_delete_button_accessibility_label)
                                },
                            text = null,
                            // drawable resource id
                            leadingIcon = 2131231050,
                            onClick = {
                                onEvent(
                                    DeleteCardButtonClicked(
                                        card,
                                    ),
                                )
                            },
                        )
                        Spacer(Modifier.width(SpacingTokens.small))
                        // Icon-only edit button that builds a bottom-sheet destination from the
                        // card id, its current name (which may be null) and an analytics screen
                        // string resource, then hands it to onEvent wrapped in Navigate.
                        // Navigation happens wherever onEvent is handled.
                        TiendaSecondaryButton(
                            modifier = Modifier
                                .size(SpacingTokens.extraLarge)
                                .semantics {
                                    // Same reason as the delete button: with label null, the
                                    // spoken name comes only from here.
                                    contentDescription =
                                        resourceHelper.getString(R.string.profile_payment_card_edit_button_accessibility_label)
                                },
                            label = null,
                            // drawable resource id
                            icon = 2131231134,
                            onClick = {
                                val destination = ChangeCardNameBottomSheetDestination(
                                    card.id,
                                    card.name,
                                    R.string.analytics_screen_edit_payment_card,
                                )
                                onEvent(Navigate(Navigation.Direction(destination)))
                            },
                        )
                    }
                }
                Spacer(Modifier.height(SpacingTokens.large))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.medium),
                    ) {
                        // orEmpty turns a null number into "", so the text reads "**** **** "
                        // rather than containing "null". For example, "1234" shows as "**** ****
                        // 1234", while the spoken label gets only "1234" and skips the asterisks.
                        val cardMaskedPan = card.cardMaskedPan.orEmpty()
                        PaymentCardText(
                            text = "**** **** $cardMaskedPan",
                            modifier = Modifier.semantics {
                                contentDescription =
                                    resourceHelper.getString(
                                        R.string.profile_payment_card_number_accessibility_label_format,
                                        cardMaskedPan,
                                    )
                            },
                        )
                        // The expiry text appears only when expires is non-null. Its spoken label
                        // prefers expiresAccessibilityLabel and falls back to the visible text.
                        card.expires?.let { expires ->
                            PaymentCardText(
                                text = expires,
                                modifier = Modifier.semantics {
                                    contentDescription =
                                        resourceHelper.getString(
                                            R.string.profile_payment_card_expiry_accessibility_label_format,
                                            card.expiresAccessibilityLabel ?: expires,
                                        )
                                },
                            )
                        }
                    }
                    // Uses the same test as the header, so the issuer icon is drawn here only when
                    // the name took its place above.
                    card.name.takeIf { !it.isNullOrEmpty() }?.let {
                        CardIssuerIcon(card, resourceHelper)
                    }
                }
                Spacer(Modifier.height(SpacingTokens.small))
                // lastUsed is passed straight through, and unlike the number and expiry no
                // contentDescription is set for it here.
                PaymentCardText(
                    text = card.lastUsed,
                )
            }
        }
    }
}
