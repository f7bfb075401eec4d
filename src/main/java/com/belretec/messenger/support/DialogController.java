/*
 * Contract for a dialog that is shown, dismissed, queried for visibility and exposes its ListView.
 */
package com.belretec.messenger.support;

import android.widget.ListView;

public interface DialogController {
    boolean isShowing();
    
    void show();
    
    void dismiss();
    
    ListView content();
}
