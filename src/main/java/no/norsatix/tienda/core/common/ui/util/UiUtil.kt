/*
 * Collects small UI helpers: a string lookup in a chosen locale, a TalkBack check, toasts and an
 * alert dialog. The public showSimpleAlert turns its optional lambda into an OnDialogOkClicked and
 * passes the work to the private overload. That overload builds a MaterialDialog only when the
 * title or the message is non-empty, and returns null otherwise. Both showToast overloads end in a
 * long toast, and the resource version looks up the string first.
 */
package no.norsatix.tienda.core.common.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import java.util.Locale
import no.norsatix.tienda.R

object UiUtil {

    interface OnDialogOkClicked {
        fun onClick()
    }

    fun getStringByLocale(context: Context, id: Int, locale: String?): String {
        // Working on a copy leaves the context's own configuration unchanged, and a null locale is
        // passed to setLocale as null.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale?.let { Locale(it) })
        val localizedContext = context.createConfigurationContext(configuration)
        return localizedContext.resources.getString(id)
    }

    /**
     * Touch exploration being enabled is treated as TalkBack being on.
     */
    fun isTalkBack(context: Context) = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

    fun showSimpleAlert(
        activity: Activity,
        title: String?,
        msg: String?,
        onDialogOkClicked: ((Unit) -> Unit)? = null,
        @StringRes buttonTextRes: Int = R.string.common_ok
    ): MaterialDialog? = showSimpleAlert(
        object : OnDialogOkClicked {
            override fun onClick() {
                onDialogOkClicked?.let {
                    it(Unit)
                }
            }
        },
        activity,
        title,
        msg,
        buttonTextRes,
    )

    fun showToast(context: Context, @StringRes stringId: Int) {
        val string = context.getString(stringId)
        showToast(context, string)
    }

    private fun showSimpleAlert(
        onDialogOkClicked: OnDialogOkClicked?,
        activity: Activity,
        title: String?,
        msg: String?,
        @StringRes buttonTextRes: Int
    ): MaterialDialog? {
        var dialog: MaterialDialog? = null
        if (!title.isNullOrEmpty() || !msg.isNullOrEmpty()) {
            dialog = MaterialDialog(activity)
            if (!title.isNullOrEmpty()) {
                dialog.title(text = title)
            }
            if (!msg.isNullOrEmpty()) {
                dialog.message(text = msg)
            }
            // Back presses and outside taps can't close the dialog, so the user closes it with the
            // positive button, which runs the callback before dismissing.
            dialog.cancelable(false)
            dialog.cancelOnTouchOutside(false)
            dialog.positiveButton(buttonTextRes) { shownDialog ->
                onDialogOkClicked?.onClick()
                shownDialog.dismiss()
            }
            dialog.show()
        }
        return dialog
    }

    fun showToast(context: Context?, msg: String) {
        // A null context skips the toast without logging.
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
