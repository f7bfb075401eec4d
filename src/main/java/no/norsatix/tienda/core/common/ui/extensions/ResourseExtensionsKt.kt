/*
 * Maps each NotificationIcon to a drawable resource; the when expression must cover every icon, so
 * adding an icon requires a new branch here.
 */
package no.norsatix.tienda.core.common.ui.extensions

import androidx.annotation.DrawableRes
import no.norsatix.tienda.R
import no.norsatix.tienda.feature.notifications.model.NotificationIcon

@get:DrawableRes
val NotificationIcon.drawable: Int
    get() = when (this) {
        // Unknown icons fall back to the delivery drawable.
        NotificationIcon.FastLeveringIcon, NotificationIcon.UnKnown -> R.drawable.ic_delivery
        NotificationIcon.CallIcon -> R.drawable.ic_call
        NotificationIcon.EpostIcon -> R.drawable.ic_mail
        NotificationIcon.MessageIcon -> R.drawable.ic_message
        NotificationIcon.ChatIcon -> R.drawable.ic_chat
    }
