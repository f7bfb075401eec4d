/*
 * Reports whether the device has any camera by checking the package manager's feature flag.
 */
package no.norsatix.tienda.core.common.ui.util

import android.content.Context
import android.content.pm.PackageManager
import timber.log.Timber

object DeviceUtil {
    fun haveCamera(context: Context?): Boolean {
        if (context == null) {
            Timber.w("Context is null when checking if device have camera.")
            // A null context is logged and treated as having a camera.
            return true
        }
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
}
