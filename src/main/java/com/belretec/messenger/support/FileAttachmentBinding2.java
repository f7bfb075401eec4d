/*
 * View binding over a FileAttachmentView layout. It holds the root view and an icon view of the
 * same type, and getRoot returns the root.
 */
package com.belretec.messenger.support;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import com.belretec.messenger.chat.ui.view.FileAttachmentView;

public final class FileAttachmentBinding2 implements ViewBinding {
    public final FileAttachmentView rootView;
    public final FileAttachmentView iconView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public FileAttachmentBinding2(FileAttachmentView rootView, FileAttachmentView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }
}
