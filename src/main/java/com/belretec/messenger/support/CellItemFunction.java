/*
 * Adapts a two-argument function call into one of three image renderers, passing the stored image
 * and index along with the call's two arguments. The first argument is cast to TN and the second
 * is unboxed from Integer, so a call with other argument types throws ClassCastException.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellKListItemKt;
import no.norsatix.tienda.core.ui.model.product.ImageUi;

// Forwards to one of the CellKListItemKt image content functions, chosen by mode
public final class CellItemFunction implements Function2 {
    public final int mode;
    public final ImageUi image;
    public final int index;

    public CellItemFunction(ImageUi image, int index, int mode) {
        this.mode = mode;
        this.image = image;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        TN composer = (TN) o;
        int changed = ((Integer) o2).intValue();
        // Modes 0 and 1 each pick their own renderer; any other value, such as 2 or -1, takes the
        // large image path.
        switch (mode) {
            case 0:
                return CellKListItemKt.invokeSmallImage(image, index, composer, changed);
            case 1:
                return CellKListItemKt.invokeOneImage(image, index, composer, changed);
            default:
                return CellKListItemKt.invokeLargeImage(image, index, composer, changed);
        }
    }
}
