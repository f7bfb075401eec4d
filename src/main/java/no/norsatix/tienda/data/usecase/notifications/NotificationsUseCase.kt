/*
 * Loads notification settings from the repository, turns them into list items for the UI, and
 * posts changed settings back. The current list lives in one state flow that starts as Loading.
 * retry fetches the settings and replaces that state. saveNotificationPreference reads the current
 * state, builds a post map from every form setting with the changed one applied, and replaces the
 * state only when the save succeeds. Save errors go to secondaryErrors, so the shown list stays as
 * it was.
 */
package no.norsatix.tienda.data.usecase.notifications

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.notifications.NotificationPageDto
import no.norsatix.tienda.api.model.notifications.NotificationStatusValue
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.android.SystemNotificationsHelper
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.notifications.NotificationsRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.data.usecase.base.TraceableUseCase
import no.norsatix.tienda.feature.notifications.NotificationListEvents
import no.norsatix.tienda.feature.notifications.mapToNotificationFormItem
import no.norsatix.tienda.feature.notifications.model.NotificationItemSettings
import no.norsatix.tienda.feature.notifications.model.NotificationListItem
import no.norsatix.tienda.feature.notifications.model.NotificationSlot

class NotificationsUseCase(
    private val repository: NotificationsRepository,
    private val notificationHelper: SystemNotificationsHelper,
    private val resourceHelper: ResourceHelper,
) : TraceableUseCase(),
    BaseUseCase<List<NotificationListItem>> {
    /**
     * Collectors get the current state first, which is Loading until a fetch or save stores a
     * result.
     */
    override val outputFlow
        get() = _notificationListItemFlow.mapNotNull { it }

    private val _notificationListItemFlow = MutableStateFlow<DataResult<List<NotificationListItem>>>(DataResult.Loading)
    /**
     * There is no replay, so an error emitted while nothing collects is lost. The one-slot buffer
     * lets tryEmit pass a message to a collector without suspending. A second message that arrives
     * while the slot is full is dropped.
     */
    private val _secondaryErrors = MutableSharedFlow<String?>(
        extraBufferCapacity = 1,
    )
    val secondaryErrors = _secondaryErrors.asSharedFlow()

    /**
     * Registering starts nothing, so the list is loaded only when retry is called.
     */
    override suspend fun registerUseCase() = Unit

    private fun activatePushNotificationModel() = BlockItemUi.TipItemUi(
        id = "",
        title = resourceHelper.getString(R.string.profile_notification_settings_header),
        description = resourceHelper.getString(R.string.profile_notification_settings_description),
        image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_arrow_down)),
        button = BlockButtonUi.ActionButton(
            title = resourceHelper.getString(R.string.profile_notification_settings_open_text),
            navigation = Navigation.Action.Event(NotificationListEvents.OpenPushNotificationSettings),
        ),
    )

    override suspend fun retry() {
        fetchNotificationData()
    }

    /**
     * The state is not set back to Loading before the call, so the previous value stays visible
     * until whatever mapSuccess returns replaces it. The trace wraps only this repository round
     * trip.
     */
    private suspend fun fetchNotificationData() {
        startTrace()
        _notificationListItemFlow.value = repository.getNotifications()
            .mapSuccess { mapAPIResultToListItems(it) }
        stopTrace()
    }

    /**
     *
     * Map the API response to a model to display UI
     *
     */
    internal fun mapAPIResultToListItems(notificationPage: NotificationPageDto): List<NotificationListItem> {
        val list = mutableListOf<NotificationListItem>()

        // When device push notifications are off, the tip item linking to system settings is put
        // ahead of every form section.
        if (!notificationHelper.isPushNotificationEnabled()) {
            list.add(NotificationListItem.EnableDeviceSettingsItem(activatePushNotificationModel()))
        }

        list.addAll(
            notificationPage.formSections.map {
                it.mapToNotificationFormItem()
            },
        )

        return list.toList()
    }

    /**
     *
     * Map a posted value to a request POST
     *
     */
    private fun updateNotificationPost(
        lastState: List<NotificationListItem>,
        event: NotificationListEvents.NotificationStatusChange,
    ): Map<String, NotificationStatusValue> {
        val map = mutableMapOf<String, NotificationStatusValue>()

        // Settings from all form items are flattened in order into one map keyed by name, so a
        // later setting with the same name overwrites an earlier one. For example, an event for
        // "news" with enabled true turns a toggled-false "news" into true and leaves the other
        // settings as they are.
        lastState.filterIsInstance<NotificationListItem.NotificationFormItem>().map { it.settings }.flatten()
            .forEach {
                if (it.name == "reminders_enabled") {
                    map["reminders_enabled"] =
                        NotificationStatusValue.BooleanValue(it.toggle(event))

                    // The event's slot wins. Without one, the slot is built from the stored
                    // selectedDay and selectedTime, falling back to 1 and "00:00:00". For example,
                    // with no event slot, a null day and "08:30:00", the slot is (1, "08:30:00").
                    val slot = event.slot ?: NotificationSlot(
                        it.selectedDay ?: 1,
                        it.selectedTime ?: "00:00:00",
                    )
                    map["reminders_time"] =
                        NotificationStatusValue.StringValue(slot.hourChoice)
                    map["reminders_weekday"] =
                        NotificationStatusValue.StringValue(slot.dayChoice.toString())
                } else {
                    map[it.name] = NotificationStatusValue.BooleanValue(it.toggle(event))
                }
            }

        return map
    }

    /**
     * Only the setting named by the event takes the new value, and every other setting keeps its
     * current toggled state.
     */
    private fun NotificationItemSettings.toggle(event: NotificationListEvents.NotificationStatusChange): Boolean =
        if (event.name == this.name) event.enabled else this.toggled

    suspend fun saveNotificationPreference(
        notificationStatusChange: NotificationListEvents.NotificationStatusChange,
    ) = withContext(Dispatchers.IO) {
        // When the state holds no data list, orEmpty yields an empty list, so an empty map is
        // posted.
        val stateList = _notificationListItemFlow.value.getDataOrNull().orEmpty()
        val calculatedPostResult = updateNotificationPost(stateList, notificationStatusChange)

        val result = repository.setNotificationStatus(calculatedPostResult)
            .mapSuccess { notificationPage -> mapAPIResultToListItems(notificationPage) }

        // Only a success replaces the list. An error emits its description, and any other result
        // leaves both flows untouched.
        if (result is DataResult.Success) {
            _notificationListItemFlow.value = result
        } else if (result is DataResult.Error) {
            _secondaryErrors.tryEmit(result.description)
        }
    }
}
