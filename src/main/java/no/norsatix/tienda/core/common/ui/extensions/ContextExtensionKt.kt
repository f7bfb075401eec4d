@file:JvmName("ContextExtensionKt")

package no.norsatix.tienda.core.common.ui.extensions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * Checks if storage access required and request it, otherwise just run the block of code
 */
fun Context.downloadFileCheck(onStartDownload: () -> Unit, onRequestPermission: () -> Unit) {
    // Below Q, writing a download to shared storage needs WRITE_EXTERNAL_STORAGE. From Q on, the
    // download starts without a check.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission == PackageManager.PERMISSION_GRANTED) {
            onStartDownload()
        } else {
            onRequestPermission()
        }
    } else {
        onStartDownload()
    }
}

/**
 * Starts new Intent with ACTION_SENDTO
 *
 * @param email Support email
 * @param subject Subject for support
 * @param text Initial text template
 */
fun Context.email(
    email: String,
    subject: String = "",
    text: String = "",
    chooserTitle: String = "",
) {
    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:") // only email apps
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        // A blank subject or text is left out rather than sent as an empty extra.
        if (subject.isNotBlank()) putExtra(Intent.EXTRA_SUBJECT, subject)
        if (text.isNotBlank()) putExtra(Intent.EXTRA_TEXT, text)
    }

    startActivity(Intent.createChooser(emailIntent, chooserTitle))
}

/**
 * Open notification settings
 */
fun Context.openPushNotificationSettings() {
    val intent = Intent()

    // From O, the package goes under EXTRA_APP_PACKAGE. Older releases get the literal app_package
    // and app_uid keys instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
    }

    startActivity(intent)
}
