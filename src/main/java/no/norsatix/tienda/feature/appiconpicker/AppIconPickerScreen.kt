/*
 * Shows a screen of launcher icon choices and switches the app's launcher icon by changing which
 * activity component is enabled. AppIconPickerScreen draws a toolbar with a back button above
 * DynamicAppIconContent, which renders one CellAppIconPicker card for each entry of
 * constructAppIconsList. Tapping a card calls Activity.setAppIcon with that entry's AppIconType,
 * which resets the components through PackageManager and enables the chosen one.
 * adaptiveIconPainterResource supplies each card's image. The screen keeps no state of its own:
 * the enabled component is the only record of the current choice, and the list does not mark it.
 */
package no.norsatix.tienda.feature.appiconpicker

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.AdaptiveIconDrawable
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivity
import no.norsatix.tienda.app.MainActivityVariant1
import no.norsatix.tienda.app.MainActivityVariant2
import no.norsatix.tienda.app.MainActivityVariant3
import no.norsatix.tienda.app.MainActivityVariant4
import no.norsatix.tienda.app.MainActivityVariant5
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple

/**
 * The back press pops the navigator's back stack, and the picker content sits below the toolbar in
 * the same column.
 */
@Composable
fun AppIconPickerScreen(destinationsNavigator: DestinationsNavigator) {
    SystemUiColors()

    Column {
        TiendaToolBarWithBackButton(
            title = "App Icon Picker",
            onBackPress = { destinationsNavigator.popBackStack() },
            backgroundColor = TiendaTheme.semanticColors.background.primary
        )
        DynamicAppIconContent()
    }
}

/**
 * Draws one tappable card per icon, with the image from adaptiveIconPainterResource beside its
 * label; a click applies appIconUi.type.
 */
@Composable
fun CellAppIconPicker(appIconUi: AppIconUi) {
    // LocalActivity can be null here, and then the safe call in the click handler makes a tap do
    // nothing.
    val activity: Activity? = LocalActivity.current
    val context: Context = LocalContext.current
    KCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickableRipple {
                // The context read during composition is passed along so that setAppIcon can build
                // its ComponentNames from it.
                activity?.setAppIcon(
                    appIconType = appIconUi.type,
                    context = context
                )
            }
    ) {
        Row(
            modifier = Modifier
                .size(90.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is empty, so only the Text beside the image gives the entry
            // a readable label.
            Image(
                painter = adaptiveIconPainterResource(appIconUi.id),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = SpacingTokens.small)
            )

            Text(
                text = appIconUi.description,
                modifier = Modifier.padding(start = SpacingTokens.medium),
                style = TiendaTheme.typography.body,
            )
        }
    }
}

/**
 * Builds the list again on each recomposition and stacks the cells with medium spacing, in list
 * order.
 */
@Composable
fun DynamicAppIconContent() {
    Column(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.medium)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.medium)
    ) {
        for (appIcon in constructAppIconsList()) {
            CellAppIconPicker(appIconUi = appIcon)
        }
    }
}

/**
 * Returns a Painter for a drawable id, choosing the loading path by API level and by drawable
 * type.
 */
@Composable
fun adaptiveIconPainterResource(@DrawableRes id: Int): Painter {
    val drawableResource = LocalContext.current.resources
    val theme = LocalContext.current.theme
    // Adaptive icons can't be loaded by painterResource, so they are rendered to a bitmap first
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // AdaptiveIconDrawable exists only from API 26 (O), so the type check runs only there;
        // older devices and non-adaptive drawables go straight to painterResource.
        when (val drawable = drawableResource.getDrawable(id, theme)) {
            is AdaptiveIconDrawable -> {
                // With no size given, toBitmap draws the drawable at its intrinsic width and
                // height.
                val bitmap = drawable.toBitmap()
                val imageBitmap = bitmap.asImageBitmap()
                BitmapPainter(imageBitmap)
            }
            else -> painterResource(id = id)
        }
    } else {
        painterResource(id = id)
    }
}

/**
 * Each entry pairs a mipmap with its AppIconType and a label, and list order is display order. A
 * new icon needs an AppIconType constant, an entry here, and a matching component and branch in
 * setAppIcon.
 */
private fun constructAppIconsList(): List<AppIconUi> {
    return listOf(
        AppIconUi(R.mipmap.ic_launcher, AppIconType.DEFAULT, "Default"),
        AppIconUi(R.mipmap.ic_pride_logo_1, AppIconType.PRIDE_1, "Pride 1"),
        AppIconUi(R.mipmap.ic_pride_logo_2, AppIconType.PRIDE_2, "Pride 2"),
        AppIconUi(R.mipmap.ic_pride_logo_3, AppIconType.PRIDE_3, "Pride 3"),
        AppIconUi(R.mipmap.ic_pride_logo_4, AppIconType.PRIDE_4, "Pride 4"),
        AppIconUi(R.mipmap.ic_pride_logo_5, AppIconType.PRIDE_5, "Pride 5"),
    )
}

// Disables every launcher alias, then enables the one for the chosen icon
fun Activity.setAppIcon(appIconType: AppIconType, context: Context) {
    // The PackageManager comes from the receiver Activity, while the ComponentNames take their
    // package from the context that is passed in.
    val pm = packageManager

    // Each AppIconType maps to one activity class: DEFAULT to MainActivity and PRIDE_n to
    // MainActivityVariantn.
    val componentDefault = ComponentName(context, MainActivity::class.java)
    val componentPride1 = ComponentName(context, MainActivityVariant1::class.java)
    val componentPride2 = ComponentName(context, MainActivityVariant2::class.java)
    val componentPride3 = ComponentName(context, MainActivityVariant3::class.java)
    val componentPride4 = ComponentName(context, MainActivityVariant4::class.java)
    val componentPride5 = ComponentName(context, MainActivityVariant5::class.java)

    // Disabling all six first leaves exactly one component enabled, whatever was enabled before.
    // DONT_KILL_APP keeps the running process alive while the states change.
    pm.setComponentEnabledSetting(
        componentDefault,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
    pm.setComponentEnabledSetting(
        componentPride1,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
    pm.setComponentEnabledSetting(
        componentPride2,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
    pm.setComponentEnabledSetting(
        componentPride3,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
    pm.setComponentEnabledSetting(
        componentPride4,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
    pm.setComponentEnabledSetting(
        componentPride5,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )

    // The when is exhaustive over AppIconType, so adding a constant stops compilation until a
    // branch exists. For example, PRIDE_3 leaves MainActivity and the other variants disabled and
    // enables only MainActivityVariant3.
    when (appIconType) {
        AppIconType.DEFAULT -> pm.setComponentEnabledSetting(
            componentDefault,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        AppIconType.PRIDE_1 -> pm.setComponentEnabledSetting(
            componentPride1,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        AppIconType.PRIDE_2 -> pm.setComponentEnabledSetting(
            componentPride2,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        AppIconType.PRIDE_3 -> pm.setComponentEnabledSetting(
            componentPride3,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        AppIconType.PRIDE_4 -> pm.setComponentEnabledSetting(
            componentPride4,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        AppIconType.PRIDE_5 -> pm.setComponentEnabledSetting(
            componentPride5,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
