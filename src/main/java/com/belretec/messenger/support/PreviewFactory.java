/*
 * One-argument function whose kind picks which screen builder receives the stored ResourceHelper
 * and the argument. Kind 0 builds callout message content, kind 1 builds complaint image
 * semantics, kind 2 builds filter chip content, and any other value builds list item content.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.debug.design.datadisplay.FilterChipScreenKt;
import no.norsatix.tienda.feature.debug.design.feedback.CalloutMessageScreenKt;
import no.norsatix.tienda.feature.debug.design.list.ListItemScreenKt;
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageSuccessKt;

public final class PreviewFactory implements Function1 {
    public final int kind;
    public final ResourceHelper resourceHelper;

    public PreviewFactory(ResourceHelper resourceHelper, int kind) {
        this.kind = kind;
        this.resourceHelper = resourceHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument's type must match the kind: a ListContentScope for kinds 0, 2 and
                // the default, or a SemanticsReceiver for kind 1. A mismatch throws
                // ClassCastException.
                return CalloutMessageScreenKt.calloutMessageContent(this.resourceHelper, (ListContentScope) obj);
            case 1:
                return ComplaintImageSuccessKt.complaintImageSemantics(this.resourceHelper, (SemanticsReceiver) obj);
            case 2:
                return FilterChipScreenKt.filterChipContent(this.resourceHelper, (ListContentScope) obj);
            default:
                return ListItemScreenKt.listItemContent(this.resourceHelper, (ListContentScope) obj);
        }
    }
}
