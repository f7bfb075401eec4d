/*
 * One touch listener class serves two roles chosen by mode. Mode 0 treats the target as a
 * DropDownPopup and schedules or cancels its resize runnable. Any other mode treats the target as
 * a GestureDetector.
 */
package com.belretec.messenger.support;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class PopupTouchListener2 implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public PopupTouchListener2(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // While the popup is touched, the pending resize is delayed; on release it is cancelled.
                int action = motionEvent.getAction();
                int x = Float.valueOf(motionEvent.getX()).intValue();
                int y = Float.valueOf(motionEvent.getY()).intValue();
                DropDownPopup popupOwner = (DropDownPopup) this.target;
                // Action 0 is ACTION_DOWN. The press must land inside the showing popup: with
                // width 300, x 299 qualifies but x 300 does not.
                if (action == 0) {
                    PopupWindow popupWindow = popupOwner.popup;
                    if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupOwner.popup.getWidth() && y >= 0 && y < popupOwner.popup.getHeight()) {
                        popupOwner.handler.postDelayed(popupOwner.resizeRunnable, 250);
                    }
                }
                // Action 1 is ACTION_UP. It removes the pending runnable wherever the release
                // happens, so a press shorter than 250 ms never runs it.
                if (action == 1) {
                    popupOwner.handler.removeCallbacks(popupOwner.resizeRunnable);
                }
                // Returning false leaves the touch to the view's own handling.
                return false;
            default:
                // Touches reach the gesture detector only while the view is checked.
                return ((Checkable) view).isChecked() ? ((GestureDetector) this.target).onTouchEvent(motionEvent) : false;
        }
    }
}
