/*
 * Read-only view of shared content: clip data, its ContentInfo, extras, flags, source and URI.
 */
package com.belretec.messenger.support;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public interface ClipContent {
    ClipData getClip();

    ContentInfo getContentInfo();

    Bundle getExtras();

    int getFlags();

    int getSource();

    Uri getUri();
}
