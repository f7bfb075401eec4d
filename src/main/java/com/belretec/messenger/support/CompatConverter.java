package com.belretec.messenger.support;

import androidx.webkit.internal.WebkitToCompatConverter;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** androidx.webkit's converter from framework WebView objects to their compat adapters. */
public class CompatConverter extends WebkitToCompatConverter {
    public CompatConverter(WebkitToCompatConverterBoundaryInterface boundaryInterface) {
        super(boundaryInterface);
    }
}
