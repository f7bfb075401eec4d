/*
 * Notifications screen no-argument callback holding one Object whose type depends on kind.
 */
package no.norsatix.tienda.feature.notifications;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NotificationsScreenAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Kind 0 requires an r40 and any other kind a Function1. A mismatch throws ClassCastException
     * only when invoke runs.
     */
    public NotificationsScreenAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return NotificationScreenKt$NotificationsScreen$3.onNavigate((r40) target);
            default:
                return NotificationScreenKt$NotificationsScreen$5.onClick((Function1) target);
        }
    }
}
