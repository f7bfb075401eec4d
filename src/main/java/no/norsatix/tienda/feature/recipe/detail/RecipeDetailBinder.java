/*
 * Holds two captured values and, on invoke, passes them with the argument to one of two static
 * helpers picked by switchId.
 */
package no.norsatix.tienda.feature.recipe.detail;

import com.belretec.messenger.support.PZ0;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.model.UiModel;

public final class RecipeDetailBinder implements Function1 {
    /**
     * The meaning of dependency and extra depends on switchId: an ImageLoader and a ResourceHelper
     * for id 0, a RecipeDetailViewModel and a UiModel otherwise.
     */
    public final Object dependency;
    public final Object extra;
    public final int switchId;

    public RecipeDetailBinder(int i, Object obj, Object obj2) {
        this.switchId = i;
        this.dependency = obj;
        this.extra = obj2;
    }

    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0:
                PZ0 lazyListScope = (PZ0) obj;
                return ComposableSingletons$RecipeDetailHeaderKt$3.buildPreviewContent((ImageLoader) this.dependency, (ResourceHelper) this.extra, lazyListScope);
            default:
                // The argument must be a non-null Integer here; it is unboxed, so null throws
                // NullPointerException.
                return RecipeDetailsScreenKt$RecipeDetailsScreen$3$3$1$2.onTabSelected((RecipeDetailViewModel) this.dependency, (UiModel) this.extra, ((Integer) obj).intValue());
        }
    }
}
