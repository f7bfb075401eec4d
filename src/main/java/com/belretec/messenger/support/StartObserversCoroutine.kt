/*
 * Starts three child coroutines in the receiver scope in a fixed order. It suspends on join until
 * the subscription coroutine completes, then launches the unread-message block without waiting,
 * then launches the notification block and returns its Job. So neither later block starts until
 * subscribeContinuation has finished.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun CoroutineScope.startObserversCoroutine(
    subscribeCubit: UpdateCoroutine,
    unreadMessageInteractor: ClassDescriptor,
    localPushNotificationsUpdater: ChatComponent,
    notificationService: NotificationDispatcher,
    attionMessageNotificationInteractor: MessageNotificationInteractor,
    notificationManagerWrapper: ClassDescriptor,
    notificationsRequestPermissionRequestDispatcher: NotificationDispatcher,
    chatScreenComponent: ConversationStateAction,
): Job {
    launch {
        subscribeCubit.subscribeContinuation()
    }.join()

    launch {
        unreadMessageInteractor.launchBlock(localPushNotificationsUpdater, notificationService, attionMessageNotificationInteractor)
    }

    return launch {
        notificationManagerWrapper.moreBlock(
            localPushNotificationsUpdater,
            notificationsRequestPermissionRequestDispatcher,
            chatScreenComponent
        )
    }
}
