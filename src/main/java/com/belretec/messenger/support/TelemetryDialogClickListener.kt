/*
 * Handles a telemetry dialog button, where the action given at construction decides the outcome.
 * Action 0 sets the user telemetry request state to true, 1 opens a link from a string resource,
 * and any other value sets the state to false. Every case then cancels the dialog.
 */
package com.belretec.messenger.support

import android.content.DialogInterface

class TelemetryDialogClickListener(
    private val owner: TelemetryDialog,
    private val action: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface,  which: Int) {
        // Only action decides the outcome; which is not read.
        when (action) {
            0 -> {
                // If telemetry is null, no state is stored, but the dialog still closes.
                owner.telemetry?.setUserTelemetryRequestState(true)
                dialog.cancel()
            }
            1 -> {
                // String resource holding the telemetry information link.
                val link = owner.context.resources.getString(2131886993)
                owner.openLink(link)
                dialog.cancel()
            }
            else -> {
                owner.telemetry?.setUserTelemetryRequestState(false)
                dialog.cancel()
            }
        }
    }
}
