/*
 * Wraps an inflated layout as a ViewBinding, keeping the layout variant, its root group and one
 * key child view. Each static bind method looks up required children by ID, throws
 * NullPointerException naming the first one missing, and otherwise builds the holder. getRoot
 * later casts the root back to the class that matches its variant.
 */
package com.belretec.messenger.support;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import no.norsatix.tienda.R;

public final class ViewBindingHolder implements ViewBinding {
    /**
     * 0 for the error layout and 1 for the link preview list; getRoot treats 2 and every other
     * value like 0.
     */
    public final int layoutVariant;
    public final ViewGroup root;
    public final View primaryView;

    public ViewBindingHolder(int layoutVariant, View primaryView, ViewGroup root) {
        this.layoutVariant = layoutVariant;
        this.root = root;
        this.primaryView = primaryView;
    }

    public static ViewBindingHolder bindErrorLayout(View view) {
        // i always holds the ID currently being checked, so the exception below names the first
        // missing view. For example, a missing subtitle leaves i at textViewErrorSubTitle.
        int i = R.id.buttonRefresh;
        AppCompatButton appCompatButton = (AppCompatButton) ViewLookup.findChildViewById(R.id.buttonRefresh, view);
        if (appCompatButton != null) {
            i = R.id.imageViewAgentPhotoError;
            ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.imageViewAgentPhotoError, view);
            if (imageView != null) {
                i = R.id.textViewErrorSubTitle;
                TextView textView = (TextView) ViewLookup.findChildViewById(R.id.textViewErrorSubTitle, view);
                if (textView != null) {
                    i = R.id.textViewErrorTitle;
                    TextView textView2 = (TextView) ViewLookup.findChildViewById(R.id.textViewErrorTitle, view);
                    if (textView2 != null) {
                        // Only the refresh button is kept as primaryView; the other three views
                        // are checked for presence only. The root must be a ConstraintLayout, or
                        // the cast throws ClassCastException.
                        return new ViewBindingHolder(0, appCompatButton, (ConstraintLayout) view);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // The returned view is the same root object in every case; only the static cast differs.
        switch (layoutVariant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (LinearLayoutCompat) root;
            case 2:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    public static ViewBindingHolder bindLinkPreviews(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(R.id.linkPreviewsList, view);
        if (recyclerView != null) {
            // The root must be a LinearLayoutCompat, which matches getRoot's case 1.
            return new ViewBindingHolder(1, recyclerView, (LinearLayoutCompat) view);
        }
        String resourceName = view.getResources().getResourceName(R.id.linkPreviewsList);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
