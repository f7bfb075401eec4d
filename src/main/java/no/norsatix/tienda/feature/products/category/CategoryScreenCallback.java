/*
 * Captures the five dependencies that a category item builder needs and exposes them as a
 * Function1 over a PZ0, so a list can call it with that single argument. Which constructor is used
 * decides the handler: the first sets kind 0 for the category list screen, and the second sets
 * kind 1 for the products main screen.
 */
package no.norsatix.tienda.feature.products.category;

import com.belretec.messenger.support.PZ0;
import com.belretec.messenger.support.jd2;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;

public final class CategoryScreenCallback implements Function1 {
    public final ResourceHelper resources;

    public final jd2 state;

    public final Function1 onItemClick;

    public final AnalyticsHelper analytics;

    public final ImageLoader imageLoader;

    // Selects which lambda body invoke() forwards to; set by the chosen constructor.
    public final int kind;

    /**
     * Kind 0 constructor; its parameter order (state, callback, analytics, loader, resources)
     * differs from that of the other overload.
     */
    public CategoryScreenCallback(jd2 state, Function1 function1, AnalyticsHelper analyticsHelper, ImageLoader imageLoader, ResourceHelper resourceHelper) {
        this.kind = 0;
        this.state = state;
        this.onItemClick = function1;
        this.analytics = analyticsHelper;
        this.imageLoader = imageLoader;
        this.resources = resourceHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CategoryListScreenKt$CategoryListScreen$4.invoke$lambda$4(this.state, this.onItemClick, this.analytics, this.imageLoader, this.resources, (PZ0) obj);
            default:
                return ProductsMainScreenKt$ProductsMainScreen$4$5.invoke$lambda$4(this.state, this.onItemClick, this.analytics, this.imageLoader, this.resources, (PZ0) obj);
        }
    }

    /**
     * Kind 1 constructor; it takes the same five types in a different order, which is what lets
     * Java tell the two overloads apart.
     */
    public CategoryScreenCallback(jd2 state, ResourceHelper resourceHelper, ImageLoader imageLoader, AnalyticsHelper analyticsHelper, Function1 function1) {
        this.kind = 1;
        this.state = state;
        this.resources = resourceHelper;
        this.imageLoader = imageLoader;
        this.analytics = analyticsHelper;
        this.onItemClick = function1;
    }
}
