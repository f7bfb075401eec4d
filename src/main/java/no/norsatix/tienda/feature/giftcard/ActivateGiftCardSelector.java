/*
 * Runs one of two gift-card screen actions with a target object, picked by an index given at
 * construction.
 */
package no.norsatix.tienda.feature.giftcard;

import com.belretec.messenger.support.NavigationController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActivateGiftCardSelector implements Function0 {
    public final int index;
    public final Object target;

    /**
     * The target's type is checked only when invoke runs. Index 0 needs a NavigationController and
     * any other index needs a Function1, so a mismatch fails there with ClassCastException and not
     * here.
     */
    public ActivateGiftCardSelector(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {

        switch(this.index){
            case 0: return ActivateGiftCardScreenKt$ActivateGiftCardScreen$3.navigateBack((NavigationController) this.target);
            default:return ActivateGiftCardScreenKt$ActivateGiftCardScreen$5.onRetryClick((Function1) this.target);
        }
    }
}
