package com.belretec.messenger.support;

public interface DialogController {
    boolean isShowing();
    
    void show();
    
    void dismiss();
    
    DialogContent content();
}
