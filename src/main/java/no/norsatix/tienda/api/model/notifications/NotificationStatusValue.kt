package no.norsatix.tienda.api.model.notifications

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * The value of a notification status, which is either a String or a Boolean.
 */
@Serializable
sealed interface NotificationStatusValue {
    /**
     * Sealed, so a status value is only ever one of these two single-value wrappers.
     */
    @Serializable
    @JvmInline
    value class StringValue(val value: String) : NotificationStatusValue

    @Serializable
    @JvmInline
    value class BooleanValue(val value: Boolean) : NotificationStatusValue
}
