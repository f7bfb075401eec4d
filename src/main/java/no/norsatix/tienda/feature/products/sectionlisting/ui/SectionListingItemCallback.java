/*
 * Captures a section list and the helpers needed to render it, and exposes them as a Function1
 * over a PZ0 that builds the listing items. It has a single target, so there is no kind to choose
 * between.
 */
package no.norsatix.tienda.feature.products.sectionlisting.ui;

import com.belretec.messenger.support.PZ0;

import java.util.List;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;

public final class SectionListingItemCallback implements Function1 {
    public final List sections;
    public final ResourceHelper resources;

    public final Function1 onClick;

    public final AnalyticsHelper analytics;

    public final ImageLoader imageLoader;

    /**
     * The constructor order (sections, loader, resources, analytics, callback) differs from the
     * order in which buildItems receives these values.
     */
    public SectionListingItemCallback(List sections, ImageLoader imageLoader, ResourceHelper resourceHelper, AnalyticsHelper analyticsHelper, Function1 function1) {
        this.sections = sections;
        this.resources = resourceHelper;
        this.onClick = function1;
        this.analytics = analyticsHelper;
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invoke(Object obj) {
        PZ0 scope = (PZ0) obj;
        List list = this.sections;
        ResourceHelper resourceHelper = this.resources;
        Function1 function1 = this.onClick;
        AnalyticsHelper analyticsHelper = this.analytics;
        // The argument is cast to PZ0 first, so a wrong type fails before buildItems runs.
        return SectionListingScreenKt$SectionListingScreen$4$2$1$3.buildItems(list, resourceHelper, function1, analyticsHelper, this.imageLoader, scope);
    }
}
