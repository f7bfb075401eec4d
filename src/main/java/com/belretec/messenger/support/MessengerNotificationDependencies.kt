/*
 * Groups the visibility observer, coroutine scope, unread-count storage and notification presenter
 * used for messenger notifications.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class MessengerNotificationDependencies(
    val messengerVisibilityObserver: LifecycleBinder,
    val scope: CoroutineScope,
    val unreadMessagesCounterStorage: UnreadMessagesRepository,
    val notificationManager: NotificationPresenter,
)
