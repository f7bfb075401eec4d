/*
 * Passes a String and a Boolean, together with the ConsentSource given at construction, to one of
 * two dialog change handlers. Index 0 picks the custom-domain handler and any other index picks
 * the version handler.
 */
package no.norsatix.tienda.feature.debug.dialogs;

import com.belretec.messenger.support.ConsentSource;

import kotlin.jvm.functions.Function2;

public final class DebugDialogSelector implements Function2 {
    public final int index;
    public final ConsentSource handler;

    public DebugDialogSelector(ConsentSource consentSource, int index) {
        this.index = index;
        this.handler = consentSource;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // The Boolean is unboxed with booleanValue(), so a null second argument throws
        // NullPointerException.
        switch(this.index){
            case 0: return ChangeBackendDialogKt$ChangeBackendDialog$2$1.onCustomDomainChanged(this.handler, (String) p1, ((Boolean) p2).booleanValue());
            default: return ChangeVersionDialogKt$ChangeVersionDialog$2.onVersionChanged(this.handler, (String) p1, ((Boolean) p2).booleanValue());
        }
    }
}
