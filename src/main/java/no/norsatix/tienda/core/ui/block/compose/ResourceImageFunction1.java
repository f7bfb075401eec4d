/*
 * Captures a ResourceHelper and an ImageLoader so grid content can be built later from a PZ0
 * scope; invoke passes all three to a lazy flexible grid target.
 */
package no.norsatix.tienda.core.ui.block.compose;

import com.belretec.messenger.support.PZ0;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;

public final class ResourceImageFunction1 implements Function1 {
    public final ImageLoader $imageLoader;
    public final ResourceHelper $resources;

    public ResourceImageFunction1(ResourceHelper resourceHelper, ImageLoader imageLoader) {
        this.$resources = resourceHelper;
        this.$imageLoader = imageLoader;
    }

    @Override
    public final Object invoke(Object obj) {
        PZ0 scope = (PZ0) obj;
        ResourceHelper resourceHelper = this.$resources;
        ImageLoader imageLoader = this.$imageLoader;
        // The target takes the image loader first and the resources second, the reverse of this
        // constructor's order.
        return ComposableSingletons$LazyFlexibleGridBlockKt$3.invoke$lambda$3$lambda$2(imageLoader, resourceHelper, scope);
    }
}
