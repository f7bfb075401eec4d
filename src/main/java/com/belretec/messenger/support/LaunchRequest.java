/*
 * Contract for a launch request that carries a session, a data URI, extras and flags.
 */
package com.belretec.messenger.support;

import android.net.Uri;
import android.os.Bundle;

public interface LaunchRequest {
    Session2 getSession();

    void setData(Uri uri);

    void setExtras(Bundle bundle);

    void setFlags(int i);
}
