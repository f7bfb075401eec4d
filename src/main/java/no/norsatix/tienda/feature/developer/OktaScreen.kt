/*
 * Shows a full-screen warning gate and sends the user on to the home tab once RequestHelper
 * reports an Okta token. The token flag is checked when the effect runs and again on each tap of
 * Enter. With a token, both paths navigate to HomeTabScreen. Without one, the button opens a
 * WebViewScreen on a login URL built from the current site. The screen keeps no state of its own
 * and relies on RequestHelper for both the token flag and the site name.
 */
package no.norsatix.tienda.feature.developer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import no.norsatix.tienda.R
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.kolibri.KolibriColors
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

import com.belretec.messenger.support.HomeTabScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.WebViewScreen

@Composable
fun OktaScreen(navigator: DestinationsNavigator) {
    // Captured once per composition and used as the LaunchedEffect key, so the effect restarts
    // only when a later recomposition reads a different value.
    val isOktaTokenAvailable = RequestHelper.isOktaTokenPresent

    LaunchedEffect(isOktaTokenAvailable) {
        // Reads the flag again instead of using the captured key, so the decision uses the value
        // current when the coroutine actually runs.
        if (RequestHelper.isOktaTokenPresent){
            navigator.navigate(HomeTabScreen(R.string.analytics_screen_home), null, null)
        }
    }

    // Everything is centred both ways on a full-screen brand-coloured background, with the warning
    // icon, the texts and the button stacked in that order.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(KolibriColors.colorPaletteBrandEggyolk, RectangleShape),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally) {

        Icon(
            painter = painterResource(R.drawable.ic_warning),
            tint = TiendaTheme.semanticColors.status.warning,
            contentDescription = "Warning Icon"
        )
        Text(text = "Warning", style = TiendaTheme.typography.headline, color = TiendaTheme.semanticColors.status.warning)
        Column(modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "Accessing restricted zone!",
                style = TiendaTheme.typography.body,
                color = TiendaTheme.semanticColors.content.primary,
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            CellSpacer()
            Text(text = "You have to authenticate with Okta",
                style = TiendaTheme.typography.body,
                color = TiendaTheme.semanticColors.content.primary,
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
        }
        // The token is checked at tap time, so a token obtained after the screen was first
        // composed still leads straight home without opening the login page.
        Button(
            modifier = Modifier.padding(SpacingTokens.standard),
            shape = RoundedCornerShape(SpacingTokens.standard),
            colors = ButtonDefaults.buttonColors(TiendaTheme.semanticColors.buttonBackground.primary),
            onClick = {
                if (RequestHelper.isOktaTokenPresent){
                    navigator.navigate(HomeTabScreen(R.string.analytics_screen_home), null, null)
                } else{
                    // The site name is lowercased and put into the host template, and a fixed path
                    // segment is appended; a site "NO" gives a host part containing "no".
                    val oktaUrl = String.format("https://login.%s.auth.example/", RequestHelper.getSite().lowercase()) + "authentication"
                    navigator.navigate(WebViewScreen(WebViewParam(oktaUrl), R.string.analytics_screen_webview), null, null)
                }
            }
        ) {
            Text("Enter",
                style = TiendaTheme.typography.button)
        }
    }
}
