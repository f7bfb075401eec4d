/*
 * Installs composable content as an activity's root view. An existing ComposeHostView at the
 * content root is reused and only given the new content. Otherwise a new host is created, the
 * decor view is given owners where it has none, and the host becomes the content view with
 * wrap-content sizing.
 */
package com.belretec.messenger.support;

import android.view.View;
import android.view.ViewGroup;

public abstract class ComposeViewHelper {

    public static final ViewGroup.LayoutParams wrapContentParams =
            new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(HostActivity owner, ComposableContent parent) {
        ViewGroup contentView =
                (ViewGroup) owner.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the first child of android.R.id.content is checked; if it is any other view, or
        // absent, a new host view replaces the content.
        View oldContent = contentView.getChildAt(0);
        ComposeHostView composeView;
        if (oldContent instanceof ComposeHostView) {
            composeView = (ComposeHostView) oldContent;
        } else {
            composeView = null;
        }

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(parent);
            return;
        }

        ComposeHostView newComposeView = new ComposeHostView(owner, null, 0, 6, null);
        newComposeView.setParentCompositionContext(null);
        newComposeView.setContent(parent);
        View decorView = owner.getWindow().getDecorView();
        // Each owner is attached only when the decor view reports none, so owners set earlier are
        // kept; this happens before setContentView attaches the new view.
        if (FileSizeFormatter.findOwner(decorView) == null) {
            FileSizeFormatter.setOwner(decorView, owner);
        }

        if (ViewTreeOwners.findOwner(decorView) == null) {
            ViewTreeOwners.setOwner(decorView, owner);
        }

        if (ViewVisibility.findOwner(decorView) == null) {
            ViewVisibility.setOwner(decorView, owner);
        }

        owner.setContentView(newComposeView, wrapContentParams);
    }
}
