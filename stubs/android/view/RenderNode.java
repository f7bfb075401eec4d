/*
 * Keeps both shadow colours in fields starting at opaque black; the setters report whether the
 * value changed.
 */
package android.view;

/**
 * Stand-in for the framework's hidden android.view.RenderNode of API 28 and older (android-all 35 no longer has it;
 * its public successor is android.graphics.RenderNode). Holds only what the support files call: the shadow colours
 * and the display-list release.
 */
public class RenderNode {
    private int ambientShadowColor = 0xFF000000;
    private int spotShadowColor = 0xFF000000;

    public int getAmbientShadowColor() {
        return ambientShadowColor;
    }

    public boolean setAmbientShadowColor(int color) {
        boolean changed = ambientShadowColor != color;
        ambientShadowColor = color;
        return changed;
    }

    public int getSpotShadowColor() {
        return spotShadowColor;
    }

    public boolean setSpotShadowColor(int color) {
        boolean changed = spotShadowColor != color;
        spotShadowColor = color;
        return changed;
    }

    /** Releases the recorded display list. */
    public void destroyDisplayListData() {
        // This stand-in records no display list, so there is nothing to release.
    }
}
