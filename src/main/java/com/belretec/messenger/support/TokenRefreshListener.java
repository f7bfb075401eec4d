/*
 * Reacts to every event by checking auto-init, without inspecting the event. When auto-init is
 * enabled, it calls j on the FirebaseMessaging instance held as the registration's owner.
 */
package com.belretec.messenger.support;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRefreshListener implements EventSubscriber {
    public final MessagingAutoInit registration;

    public TokenRefreshListener(MessagingAutoInit registration) {
        this.registration = registration;
    }

    @Override
    public final void onEvent(FirebaseEvent event) {
        MessagingAutoInit autoInit = this.registration;
        if (autoInit.isEnabled()) {
            MessagingSharedState sharedState = FirebaseMessaging.k;
            ((FirebaseMessaging) autoInit.owner).j();
        }
    }
}
