/*
 * Function1 whose invoke picks one of two MainActivity callbacks by kind: kind 0 passes target as
 * a WebviewPushViewModel and the argument as a String, and any other kind passes them as el1 and
 * r71.
 */
package no.norsatix.tienda.app;

import com.belretec.messenger.support.el1;
import com.belretec.messenger.support.r71;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.webview.WebviewPushViewModel;

public final class MainActivityCallback implements Function1 {
    public final int kind;
    public final Object target;

    public MainActivityCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * If target or argument has the wrong type for kind, this throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MainActivity$onCreate$1$2$1$1.onPushReceived((WebviewPushViewModel) this.target, (String) obj);
            default:
                return MainActivity$onCreate$1$6$1$3.popBackStack((el1) this.target, (r71) obj);
        }
    }
}
