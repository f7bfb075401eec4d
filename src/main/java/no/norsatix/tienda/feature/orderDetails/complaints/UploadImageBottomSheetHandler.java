package no.norsatix.tienda.feature.orderDetails.complaints;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Stateless; forwards each UiEvent event to the upload image sheet body.
 */
public final class UploadImageBottomSheetHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ComposableSingletons$UploadImageBottomSheetKt$2.onEvent((UiEvent) obj);
    }
}
