/*
 * Passes one UiEvent to one of eleven handlers, picked by an index that is fixed when the object
 * is built. Indexes 0 to 6 go to the callout dismiss handlers and 7 onward go to the tip handlers.
 * The result of the chosen handler is returned unchanged.
 */
package no.norsatix.tienda.feature.debug.design.feedback;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

public final class FeedbackContentSelector implements Function1 {
    public final int index;

    public FeedbackContentSelector(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {

        // Any index other than 0 to 9 goes to the default branch. For example, 10 and -1 both
        // reach the fourth tip handler. A non-UiEvent argument fails the cast with
        // ClassCastException.
        switch(this.index){
            case 0: return CalloutMessageScreenKt$calloutMessageContent$1.onCalloutDismiss((UiEvent) p1);
            case 1: return CalloutMessageScreenKt$calloutMessageContent$2.onCalloutDismiss((UiEvent) p1);
            case 2: return CalloutMessageScreenKt$calloutMessageContent$3.onCalloutDismiss((UiEvent) p1);
            case 3: return CalloutMessageScreenKt$calloutMessageContent$4.onCalloutDismiss((UiEvent) p1);
            case 4: return CalloutMessageScreenKt$calloutMessageContent$5.onCalloutDismiss((UiEvent) p1);
            case 5: return CalloutMessageScreenKt$calloutMessageContent$6.onCalloutDismiss((UiEvent) p1);
            case 6: return CalloutMessageScreenKt$calloutMessageContent$7.onCalloutDismiss((UiEvent) p1);
            case 7: return TipScreenKt$tipContent$1.ignoreEvent((UiEvent) p1);
            case 8: return TipScreenKt$tipContent$2.ignoreEvent((UiEvent) p1);
            case 9: return TipScreenKt$tipContent$3.ignoreEvent((UiEvent) p1);
            default:return TipScreenKt$tipContent$4.ignoreEvent((UiEvent) p1);
        }
    }
}
