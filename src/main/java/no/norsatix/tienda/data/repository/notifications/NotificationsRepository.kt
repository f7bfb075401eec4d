/*
 * Wraps the user API's reminder calls and turns each network response into a DataResult. A success
 * body is wrapped in DataResult.Success, and a failure goes to a companion helper that returns
 * DataResult.Error holding the failure's exception. Fetching and posting are separate suspend
 * calls with no shared state between them.
 */
package no.norsatix.tienda.data.repository.notifications

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.model.notifications.NotificationPageDto
import no.norsatix.tienda.api.model.notifications.NotificationStatusValue
import no.norsatix.tienda.data.model.DataResult

class NotificationsRepository(
    private val userApi: UserApi,
) {

    suspend fun getNotifications(): DataResult<NotificationPageDto> {
        val response = userApi.getReminders()
        return response.mapResultTo(::failureToNotificationsResult) { DataResult.Success(it) }
    }

    /**
     * Statuses are keyed by string, and the result carries the notification page from the post
     * response rather than a plain acknowledgement.
     */
    suspend fun setNotificationStatus(notificationStatus: Map<String, NotificationStatusValue>): DataResult<NotificationPageDto> {
        val response = userApi.postReminders(notificationStatus)
        return response.mapResultTo(::failureToSetStatusResult) { DataResult.Success(it) }
    }

    companion object {

        private fun failureToSetStatusResult(failure: NetworkResponse.Failure<*>): DataResult<NotificationPageDto> {
            return DataResult.Error(failure.toException())
        }

        private fun failureToNotificationsResult(failure: NetworkResponse.Failure<*>): DataResult<NotificationPageDto> {
            return DataResult.Error(failure.toException())
        }

    }
}
