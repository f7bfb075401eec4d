@file:JvmName("FragmentExtensionKt")

package no.norsatix.tienda.core.common.ui.extensions

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import no.norsatix.tienda.app.MainActivityVariant1
import no.norsatix.tienda.app.MainActivityVariant2
import no.norsatix.tienda.app.MainActivityVariant3
import no.norsatix.tienda.app.MainActivityVariant4
import no.norsatix.tienda.app.MainActivityVariant5

/**
 * Clears task stack and optionally applies a restart action
 */
fun Activity.restartApp(
    intentAction: String? = null,
    restartFully: Boolean = false,
    isUnknownRegion: Boolean = false,
) {
    // The task is always cleared, since clearStack defaults to true. The region extra is only
    // added when set, so its absence means false.
    reStartMainActivity(
        fullRestart = restartFully,
        modifyIntent = {
            if (intentAction != null) action = intentAction
            if (isUnknownRegion) putExtra("UNKNOWN_REGION_BUNDLE_ID", true)
        })
}

/**
 * Finds the currently enabled launcher alias (one of Variants 1-5).
 *
 * @return The class of the enabled activity, or null if none is enabled.
 */
private fun Activity.findEnabledComponentClass(): Class<*>? {
    val allLaunchers = listOf(
        MainActivityVariant1::class.java,
        MainActivityVariant2::class.java,
        MainActivityVariant3::class.java,
        MainActivityVariant4::class.java,
        MainActivityVariant5::class.java
    )

    // Only an explicit ENABLED state matches, so a launcher left at its manifest default is not
    // found here. If several are enabled, the first in the list wins.
    return allLaunchers.find { launcherClass ->
        packageManager.getComponentEnabledSetting(
            ComponentName(this, launcherClass)
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }
}

/**
 * Starts the enabled launcher activity, optionally clears the task stack,
 * and exits with no transition animation.
 *
 * @param fullRestart If true, clears the task stack and flags the intent accordingly.
 * @param clearStack If true, forces clearing of the task stack.
 * @param modifyIntent Optional lambda to customize the intent before launching.
 */
private fun Activity.reStartMainActivity(
    fullRestart: Boolean = false,
    clearStack: Boolean = true,
    modifyIntent: (Intent.() -> Unit) = {}
) {
    // With no launcher explicitly enabled, MainActivity (the package's launcher) is started.
    val activityToStart = findEnabledComponentClass()?.let { ComponentName(this, it) }
        ?: packageManager.getLaunchIntentForPackage(packageName)?.component
    val intent = Intent().setComponent(activityToStart).apply {
        if (clearStack || fullRestart) {
            // This assigns rather than adds flags, so any earlier flags are dropped. modifyIntent
            // runs afterwards and can still add its own.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        modifyIntent()
    }
    startActivity(intent)

    // Disable the transition animation for the current activity
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
    } else {
        // Zero for both resources means no enter or exit animation.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    // Finishing comes after the launch and the transition override, so the override applies to
    // this exit.
    finish()
}
