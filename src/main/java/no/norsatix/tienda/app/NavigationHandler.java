/*
 * Holds a MainActivity and an Aj1 and hands each destination change to
 * MainActivity$onCreate$1$5$1.onDestinationChanged, together with both stored values.
 */
package no.norsatix.tienda.app;

import android.os.Bundle;

import com.belretec.messenger.support.Aj1;
import com.belretec.messenger.support.Ak1;
import com.belretec.messenger.support.Qk1;

public final class NavigationHandler {
    public final MainActivity activity;
    public final Aj1 navController;

    public NavigationHandler(MainActivity mainActivity, Aj1 navController) {
        this.activity = mainActivity;
        this.navController = navController;
    }

    /**
     * The controller, route and bundle are passed on unchanged after the activity and the stored
     * Aj1.
     */
    public final void handleNavigation(Ak1 controller, Qk1 route, Bundle bundle) {
        MainActivity$onCreate$1$5$1.onDestinationChanged(this.activity, this.navController, controller, route, bundle);
    }
}
