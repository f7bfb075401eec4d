/*
 * Declares an empty class that holds no state and has no members.
 */
package no.norsatix.tienda.api.model.notifications

class NotificationStatusChangeRequestKt
