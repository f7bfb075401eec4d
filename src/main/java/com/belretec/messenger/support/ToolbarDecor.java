/*
 * Contract for toggling a logo, setting its gravity and requesting a layout pass.
 */
package com.belretec.messenger.support;

public interface ToolbarDecor {
    public void setLogoEnabled(boolean enabled);

    public void setLogoGravity(int gravity);

    public void requestLayout();
}
