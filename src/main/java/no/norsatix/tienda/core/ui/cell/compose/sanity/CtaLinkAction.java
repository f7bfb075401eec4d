/*
 * Binds a callback and a link into a no-argument click action whose handler depends on the
 * variant. Variants 0, 1 and 2 call the card, page-header and text-block handlers with the link
 * cast to CtaLinkUi. Any other variant calls the image-link handler with the link cast to
 * LinkUi$PageLink.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.model.sanity.CtaLinkUi;
import no.norsatix.tienda.core.ui.model.sanity.LinkUi$PageLink;

public final class CtaLinkAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final Function1 callback;
    /**
     * Held as Object because its expected type depends on the variant. A link whose class does not
     * match the chosen branch fails with ClassCastException only when the action is invoked, not
     * at construction.
     */
    public final Object link;

    public CtaLinkAction(Function1 callback, Object link, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CellCardBlockKt$cellCardBlock$3$2$1.editorialLinkClicked(this.callback, (CtaLinkUi) this.link);
            case 1:
                return CellPageHeaderBlockKt$CellPageHeaderBlock$1.emitCtaLinkClicked(this.callback, (CtaLinkUi) this.link);
            case 2:
                return CellTextBlockKt$textBlockNonHighlightedText$2.onEditorialLinkClicked(this.callback, (CtaLinkUi) this.link);
            default:
                return CellPageLinkBlockKt$ImageLinkCell$1.emitEditorialLinkClick(this.callback, (LinkUi$PageLink) this.link);
        }
    }
}
