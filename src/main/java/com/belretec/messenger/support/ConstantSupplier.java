/*
 * Supplies default values through index-selected Function0 singletons. Each public constant wraps
 * one index, and invoke switches on that index to return a shared instance, null, the current time
 * or a freshly built default object. Callers hold a constant and call invoke whenever they need
 * the value.
 */
package com.belretec.messenger.support;

import androidx.core.graphics.Insets;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantSupplier extends Lambda implements Function0<Object> {
    /**
     * Several constants share this class and differ only in index. A shared-instance branch
     * returns the same object on every call, while a building branch returns a new one each time.
     */
    public static final ConstantSupplier FALSE_SUPPLIER = new ConstantSupplier(0, 0);
    public static final ConstantSupplier HANDLER_HOLDER_SUPPLIER = new ConstantSupplier(0, 1);
    public static final ConstantSupplier NEW_SAVEABLE_STATE_HOLDER_SUPPLIER = new ConstantSupplier(0, 2);
    public static final ConstantSupplier NULL_SUPPLIER_3 = new ConstantSupplier(0, 3);
    public static final ConstantSupplier NULL_SUPPLIER_4 = new ConstantSupplier(0, 4);
    public static final ConstantSupplier NEW_BUNDLE_SUPPLIER = new ConstantSupplier(0, 5);
    public static final ConstantSupplier CURRENT_TIME_SUPPLIER = new ConstantSupplier(0, 6);
    public static final ConstantSupplier NEW_IDENTITY_REGISTRY_SUPPLIER = new ConstantSupplier(0, 7);
    public static final ConstantSupplier NULL_SUPPLIER_8 = new ConstantSupplier(0, 8);
    public static final ConstantSupplier NULL_SUPPLIER_9 = new ConstantSupplier(0, 9);
    public static final ConstantSupplier NEW_VIEWPORT_CONFIG_SUPPLIER = new ConstantSupplier(0, 10);
    public static final ConstantSupplier NEW_LAYOUT_CONFIG_SUPPLIER = new ConstantSupplier(0, 11);
    public static final ConstantSupplier NEW_HASHMAP_SUPPLIER = new ConstantSupplier(0, 12);
    public static final ConstantSupplier EMPTY_RESULTS_SUPPLIER = new ConstantSupplier(0, 13);
    public static final ConstantSupplier NEW_DENSITY_METRICS_SUPPLIER = new ConstantSupplier(0, 14);
    public static final ConstantSupplier EMPTY_FLAGS_SUPPLIER = new ConstantSupplier(0, 15);
    public static final ConstantSupplier EMPTY_STATE_SUPPLIER = new ConstantSupplier(0, 16);
    public static final ConstantSupplier EMPTY_HOLDER_SUPPLIER = new ConstantSupplier(0, 17);
    public static final ConstantSupplier NEW_CONVERTER_HOLDER_SUPPLIER = new ConstantSupplier(0, 18);
    public static final ConstantSupplier NEW_CONFIG_SET_SUPPLIER = new ConstantSupplier(0, 19);
    public static final ConstantSupplier NEW_CONFIG_SET_EXTENDED_SUPPLIER = new ConstantSupplier(0, 20);
    public static final ConstantSupplier UNIT_SUPPLIER = new ConstantSupplier(0, 21);
    public static final ConstantSupplier NEW_INSETS_SUPPLIER = new ConstantSupplier(0, 22);
    /**
     * Set once in the constructor, this is the only state that makes one supplier behave
     * differently from another.
     */
    public final int index;

    /**
     * The first argument goes to Lambda, and every constant here passes 0.
     */
    public ConstantSupplier(int i, int i2) {
        // An arity of 0 matches Function0, whose invoke takes no arguments.
        super(i);
        this.index = i2;
    }

    @Override
    public final Object invoke() {
        // The result depends only on index. Building branches give each call its own instance, so
        // a caller can change it without affecting other callers.
        switch (this.index) {
            case 0:
                // Boolean.valueOf(false) returns the cached Boolean.FALSE, so no new object is
                // made.
                return Boolean.valueOf(false);
            case 1:
                return HandlerHolder.INSTANCE;
            case 2:
                return new SaveableStateHolder(null, 1, null);
            case 3:
                // Indices 3, 4, 8 and 9 all supply null.
                return null;
            case 4:
                return null;
            case 5:
                return new Bundle();
            case 6:
                // The clock is read on each call, so the value is the moment of invocation, not
                // the moment the constant was created.
                return Long.valueOf(System.currentTimeMillis());
            case 7:
                return new IdentityRegistry();
            case 8:
                return null;
            case 9:
                return null;
            case 10:
                return new ViewportConfig(null, null, null, null, null, 31, null);
            case 11:
                return new LayoutConfig(null, null, null, 7, null);
            case 12:
                // Each call gets a new empty map, so callers never share entries.
                return new HashMap();
            case 13:
                return EmptyResults.INSTANCE;
            case 14:
                return new DensityMetrics(0);
            case 15:
                return EmptyFlags.INSTANCE;
            case 16:
                return EmptyState.INSTANCE;
            case 17:
                return EmptyHolder.INSTANCE;
            case 18:
                // The holder starts with the default vector converter, and its transform is
                // derived from that converter before it is returned.
                ConverterHolder holder = new ConverterHolder(VectorConverterFunction.DEFAULT);
                TransformFactory.INSTANCE.getClass();
                holder.transform = ((TransformFactory.Companion) null).create(holder.converter);
                return holder;
            case 19:
                return new ConfigSet(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
            case 20:
                return new ConfigSetExtended(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
            case 21:
                return Unit.INSTANCE;
            case 22:
                return new Insets(0, 0, 0, 0);
            case 23:
                return Float.valueOf(0.0f);
            // An index with no case here throws; throw null raises a NullPointerException.
            default:
                throw null;
        }
    }


}
