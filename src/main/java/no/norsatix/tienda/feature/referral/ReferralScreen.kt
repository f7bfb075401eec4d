/*
 * Shows the referral ("invite a friend") screen, driven by the UiModel state that
 * ReferralsViewModel exposes: a loading cell, an error view whose retry goes back to the
 * ViewModel, or the referral content. ReferralMainContent lays out the details in one scrolling
 * column and reports clicks as UiEvents to a single handler built by listEventHandler. Share
 * clicks are sent as a Navigate event. Terms clicks are sent as TermsClicked, which the screen
 * logs to analytics and then opens with an ACTION_VIEW intent. TiendaReferralButton only displays
 * the referral URL and has no click action.
 */
package no.norsatix.tienda.feature.referral

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ButtonClickReferralsShareLinkEvent
import no.norsatix.tienda.analytics.events.ButtonClickReferralsTermsAndConditionEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ReferralParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KLink
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.referral.model.ReferralsDetails
import no.norsatix.tienda.feature.referral.view.ReferralOptionsContainer
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Analytics, ViewModel and resource helper default to Koin lookups, so callers only pass them to
 * replace the defaults, for example in previews or tests.
 */
@Composable
fun ReferralScreen(
    param: ReferralParam,
    navigator: DestinationsNavigator,
    titleRes: Int = R.string.analytics_screen_referrals,
    analyticsHelper: AnalyticsHelper = get(),
    viewModel: ReferralsViewModel = koinViewModel(),
    resourceHelper: ResourceHelper = get(),
) {
    // The context is read here during composition because the composition local cannot be read
    // later inside the click lambda.
    val context = LocalContext.current
    // Only TermsClicked is handled; any other ReferralEvent is ignored.
    val onReferralEvent: (ReferralEvent) -> Unit = { event ->
        when (event) {
            is TermsClicked -> {
                // Tracking runs before startActivity, so the click is recorded even if starting
                // the activity throws, for example when no app can handle the URL.
                analyticsHelper.track(ButtonClickReferralsTermsAndConditionEvent())
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                context.startActivity(intent)
            }
            else -> Unit
        }
    }
    // Referral events are passed on to onReferralEvent, so TermsClicked from the terms link in
    // ReferralMainContent reaches the handler above.
    val eventHandler = listEventHandler(
        navigator = navigator,
        onEvent = { if (it is ReferralEvent) onReferralEvent(it) }
    )
    // The status bar uses the same background.primary colour as the column and toolbar below, so
    // they blend.
    SystemUiColors(
        statusBarColor = TiendaTheme.semanticColors.background.primary,
        navigationBarColor = TiendaTheme.semanticColors.surface.navigationBar
    )
    // Each new uiState emission recomposes the screen; the delegated value is copied into uiState
    // in the when so the branches can smart-cast it.
    val state by viewModel.uiState.collectAsState()
    // Any UiModel subtype not listed here renders nothing.
    when (val uiState = state) {
        is UiModel.Loading -> CellLoading()
        is UiModel.Failed -> ErrorRetry(
            uiState.message.orEmpty(),
            resourceHelper,
            onRetry = { viewModel.retry() }
        )
        is UiModel.Success -> {
            val details = uiState.data
            // A Success without data leaves the screen empty: no toolbar and no back button.
            if (details != null) {
                Column(
                    Modifier
                        .background(TiendaTheme.semanticColors.background.primary)
                ) {
                    TiendaToolBarWithBackButton(
                        onBackPress = { navigator.popBackStack() },
                        title = resourceHelper.getString(R.string.referrals_invite_a_friend),
                        backgroundColor = TiendaTheme.semanticColors.background.primary
                    )
                    // eventHandler is passed on as onClick, so share and terms clicks in the
                    // content both go through it.
                    ReferralMainContent(
                        referralsDetails = details,
                        param = param,
                        analytics = analyticsHelper,
                        resourcesHelper = resourceHelper,
                        onClick = eventHandler
                    )
                }
            }
        }
        else -> Unit
    }
}

@Composable
fun ReferralMainContent(
    referralsDetails: ReferralsDetails,
    param: ReferralParam,
    analytics: AnalyticsHelper,
    resourcesHelper: ResourceHelper,
    onClick: (UiEvent) -> Unit
) {
    // verticalScroll comes before padding, so the padding scrolls with the content rather than
    // staying fixed around it.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(SpacingTokens.large)
            .fillMaxWidth()
    ) {
        // The illustration is decorative, so it has no content description; its tint follows the
        // theme's illustration colour.
        Image(
            painter = painterResource(id = R.drawable.ic_person_pumpkin),
            contentDescription = null,
            modifier = Modifier
                .size(216.dp, 126.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = SpacingTokens.large),
            colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.illustration.primary)
        )
        // Optional fields (title, referral URL, fine print, terms URL) are each drawn only when
        // not null; missing ones just drop out of the column.
        referralsDetails.pageTitle?.let { title ->
            Text(
                text = title,
                style = TiendaTheme.typography.titleLarge,
                modifier = Modifier.padding(top = SpacingTokens.large)
            )
        }
        // The options are converted to an immutable list before being handed to the container.
        ReferralOptionsContainer(referralsDetails.options.toImmutableList())
        referralsDetails.referralUrl?.let { url ->
            TiendaReferralButton(url)
        }
        // The share button is always shown, even when the message and direct fields are null.
        TiendaPrimaryButton(
            text = resourcesHelper.getString(R.string.referrals_share_link_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingTokens.medium),
            onClick = {
                analytics.track(ButtonClickReferralsShareLinkEvent(param.fromScreen))
                val share = "${referralsDetails.message.orEmpty()} ${referralsDetails.direct.orEmpty()}"
                onClick(Navigate(Navigation.Action.Share("", share)))
            },
        )
        // Fine print is centred and uses the secondary text colour.
        referralsDetails.finePrintText?.let {
            Text(
                text = it,
                style = TiendaTheme.typography.bodySmall.copy(
                    color = TiendaTheme.semanticColors.text.secondary
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = SpacingTokens.large)
            )
        }
        // Clicking the link emits TermsClicked carrying the URL; ReferralScreen's onReferralEvent
        // then tracks it and opens the URL.
        referralsDetails.termsUrl?.let { url ->
            KLink(
                content = resourcesHelper.getString(R.string.referrals_terms_and_conditions),
                modifier = Modifier
                    .padding(vertical = SpacingTokens.large)
                    .align(Alignment.CenterHorizontally),
                onClick = { onClick(TermsClicked(url)) }
            )
        }
    }
}

/**
 * Shows the given text centred inside an accent-coloured rounded surface spanning the full width.
 */
@Composable
fun TiendaReferralButton(text: String) {
    Surface(
        shape = RoundedCornerShape(SpacingTokens.small),
        color = TiendaTheme.semanticColors.surface.accent,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = SpacingTokens.extraLarge)
    ) {
        Text(
            text = text,
            style = TiendaTheme.typography.labelLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(SpacingTokens.large)
        )
    }
}
