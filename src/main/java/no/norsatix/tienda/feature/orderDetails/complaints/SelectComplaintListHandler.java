/*
 * Forwards a PZ0 to one of two complaint screens' addItems bodies, along with a captured
 * UiModel.Success, ResourceHelper, Function1 and ImageLoader. The constructor used fixes which
 * body runs; no argument does.
 */
package no.norsatix.tienda.feature.orderDetails.complaints;

import com.belretec.messenger.support.PZ0;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.model.UiModel;

public final class SelectComplaintListHandler implements Function1 {
    // 0 builds the product list, 1 builds the reason list.
    public final int kind;
    public final UiModel.Success successModel;
    public final ResourceHelper resourceHelper;
    public final Function1 onSelect;
    public final ImageLoader imageLoader;

    /**
     * Parameter order Function1 then ImageLoader selects kind 0. This is the only difference
     * between the two constructors.
     */
    public SelectComplaintListHandler(UiModel.Success success, ResourceHelper resourceHelper, Function1 function1, ImageLoader imageLoader) {
        this.kind = 0;
        this.successModel = success;
        this.resourceHelper = resourceHelper;
        this.onSelect = function1;
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invoke(Object o) {
        // Any non-PZ0 argument throws ClassCastException here, before kind is checked.
        PZ0 pz = (PZ0) o;
        switch (kind) {
            case 0:
                return SelectComplaintItemsScreenKt$SelectProductsForComplaintList$1$3.addItems(successModel, resourceHelper, onSelect, imageLoader, pz);
            default:
                return SelectComplaintReasonsScreenKt$SelectReasonsForComplaintList$1$3.addItems(successModel, resourceHelper, onSelect, imageLoader, pz);
        }
    }

    /**
     * Putting ImageLoader before Function1 selects kind 1. Both constructors fill the same fields,
     * and invoke passes them to either body in one order.
     */
    public SelectComplaintListHandler(UiModel.Success success, ResourceHelper resourceHelper, ImageLoader imageLoader, Function1 function1) {
        this.kind = 1;
        this.successModel = success;
        this.resourceHelper = resourceHelper;
        this.imageLoader = imageLoader;
        this.onSelect = function1;
    }
}
