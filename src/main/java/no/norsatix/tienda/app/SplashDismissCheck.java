/*
 * Xb2 whose d() returns the static dismissSplashCondition result; it holds no state.
 */
package no.norsatix.tienda.app;

import com.belretec.messenger.support.Xb2;

public final class SplashDismissCheck implements Xb2 {
    @Override
    public final boolean d() {
        return MainActivity$dismissSplashAfterFinishedAnimation$2.dismissSplashCondition();
    }
}
