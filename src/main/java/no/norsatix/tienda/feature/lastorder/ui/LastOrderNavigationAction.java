package no.norsatix.tienda.feature.lastorder.ui;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.app.navigation.model.Navigation;
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi;
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel;

/**
 * Passes a Navigation argument, with the stored onNavigate callback and item, to one of two
 * last-order handlers chosen by the index.
 */
public final class LastOrderNavigationAction implements Function1 {
    public final int index;
    public final Object item;
    public final Function1 onNavigate;

    /**
     * The item must match the index. Index 0 needs a BlockButtonUi.ActionButton for the footer
     * button handler. Any other index needs a LastOrderUiModel.OrderAgain for the
     * add-order-to-cart handler. A mismatch surfaces as ClassCastException only when invoke runs.
     */
    public LastOrderNavigationAction(Function1 onNavigate, Object item, int index) {
        this.index = index;
        this.onNavigate = onNavigate;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p1) {

        // Both branches pass the same onNavigate and the incoming Navigation. Only the handler and
        // the cast of item differ.
        switch(this.index){
            case 0: return LastOrderFooterKt$LastOrderFooter$2$1.onButtonNavigate(this.onNavigate, (BlockButtonUi.ActionButton) this.item, (Navigation) p1);
            default:return OrderAgainCardKt$OrderAgainCard$2.addOrderToCartFromNavigation(this.onNavigate, (LastOrderUiModel.OrderAgain) this.item, (Navigation) p1);
        }
    }
}
