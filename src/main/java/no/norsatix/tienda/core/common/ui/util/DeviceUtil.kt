package no.norsatix.tienda.core.common.ui.util

import android.content.Context
import android.content.pm.PackageManager
import com.belretec.messenger.support.Oo2

object DeviceUtil {
    fun haveCamera(context: Context?): Boolean {
        // A null context reports a camera as present rather than hiding camera features.
        if (context == null) {
            Oo2.a.w("Context is null when checking if device have camera.")
            return true
        }
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
}
