/*
 * Holds a sort key and SortHelper so the pair can be passed wherever a UnaryOperator is expected,
 * with each call delegating to the static SortHelper.markActive.
 */
package com.belretec.messenger.support;

import java.util.function.Function;
import java.util.function.UnaryOperator;

import no.norsatix.tienda.feature.products.filter.filterandsort.SortData;
import no.norsatix.tienda.feature.products.filter.filterandsort.SortHelper;

/**
 * Applies SortHelper.markActive with the stored sort key to each SortData. andThen and compose
 * forward to the Function defaults.
 */
public final class SortFunction implements UnaryOperator {

    public final String sortKey;

    public final SortHelper helper;

    public SortFunction(String sortKey, SortHelper helper) {
        super();
        this.sortKey = sortKey;
        this.helper = helper;
    }

    public final Function andThen(Function after) {
        return UnaryOperator.super.andThen(after);
    }

    @Override
    public final Object apply(Object it) {
        // The cast accepts only SortData, so any other input throws ClassCastException; the
        // helper's return value becomes the mapped result.
        return SortHelper.markActive(this.sortKey, this.helper, (SortData) it);
    }

    public final Function compose(Function before) {
        return UnaryOperator.super.compose(before);
    }

}
