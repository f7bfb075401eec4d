/*
 * Animatable view Property whose behavior is picked by mode. Modes 0 and 1 set the corners of a
 * BoundsTracker, 2 to 4 move a view's corners or position from a PointF, 5 and 6 set the layout
 * width and height, 7 and 8 the start and end padding, 9 a SwitchCompat thumb position, 10 the
 * transition alpha, and any other mode the clip bounds. The getters for modes 0 to 4 return null;
 * the others read the value their setter writes, boxed as a Float or given as a Rect.
 */
package com.belretec.messenger.support;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import java.util.WeakHashMap;

public final class ViewPropertyAccessor extends Property
{
    /**
     * Fixed for each instance; any value outside 0 to 10 falls to the clip-bounds branch.
     */
    public final int mode;

    public ViewPropertyAccessor(final Class cls, final String s, final int mode)
    {
        super(cls,s);
        this.mode = mode;
    }

    @Override
    public final Object get(final Object obj)
    {
        switch (this.mode)
        {
            // Modes 0 to 4 have no readable value and give null.
            case 0:
            {
                final BoundsTracker tracker = (BoundsTracker)obj;
                return null;
            }
            case 1:
            {
                final BoundsTracker tracker = (BoundsTracker)obj;
                return null;
            }
            case 2:
            {
                final View view = (View)obj;
                return null;
            }
            case 3:
            {
                final View view = (View)obj;
                return null;
            }
            case 4:
            {
                final View view = (View)obj;
                return null;
            }
            case 5:
            {
                final View view = (View)obj;
                // A width of MATCH_PARENT or WRAP_CONTENT comes back as its negative constant,
                // turned into a float.
                return (float)view.getLayoutParams().width;
            }
            case 6:
            {
                final View view = (View)obj;
                return (float)view.getLayoutParams().height;
            }
            case 7:
            {
                final View view = (View)obj;
                final WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                return (float)view.getPaddingStart();
            }
            case 8:
            {
                final View view = (View)obj;
                final WeakHashMap weakHashMap2 = ViewCompatHelper.viewMap;
                return (float)view.getPaddingEnd();
            }
            case 9:
            {
                // The thumb position is read from the field directly and boxed as a Float.
                return ((SwitchCompat)obj).mThumbPosition;
            }
            case 10:
            {
                final View view = (View)obj;
                return ViewLayoutHelper.impl.getTransitionAlpha(view);
            }
            default:
            {
                return ((View)obj).getClipBounds();
            }
        }
    }

    @Override
    public final void set(final Object o, final Object o2)
    {
        switch (this.mode)
        {
            case 0:
            {
                final BoundsTracker tracker = (BoundsTracker)o;
                final PointF pointF = (PointF)o2;
                tracker.getClass();
                // Math.round turns the float point into whole pixels, e.g. x 10.6 becomes 11.
                tracker.left = Math.round(pointF.x);
                final int round = Math.round(pointF.y);
                tracker.top = round;
                // Bounds are applied only once the top-left and bottom-right setters have been
                // called equally often, so a frame that sets both corners updates the view once
                // with all four edges. Example: top-left makes the counts 1 and 0, nothing is
                // applied; bottom-right then makes them 1 and 1, the bounds are set and both
                // counters go back to 0.
                final int calls = tracker.topLeftCalls + 1;
                tracker.topLeftCalls = calls;
                if (tracker.bottomRightCalls == calls)
                {
                    ViewLayoutHelper.setLeftTopRightBottom(tracker.view,tracker.left,round,tracker.right,tracker.bottom);
                    tracker.topLeftCalls = 0;
                    tracker.bottomRightCalls = 0;
                }
                return;
            }
            case 1:
            {
                final BoundsTracker tracker2 = (BoundsTracker)o;
                final PointF pointF2 = (PointF)o2;
                tracker2.getClass();
                tracker2.right = Math.round(pointF2.x);
                final int round2 = Math.round(pointF2.y);
                tracker2.bottom = round2;
                final int calls2 = tracker2.bottomRightCalls + 1;
                tracker2.bottomRightCalls = calls2;
                // Same pairing as mode 0: whichever corner arrives second applies all four edges.
                if (tracker2.topLeftCalls == calls2)
                {
                    ViewLayoutHelper.setLeftTopRightBottom(tracker2.view,tracker2.left,tracker2.top,tracker2.right,round2);
                    tracker2.topLeftCalls = 0;
                    tracker2.bottomRightCalls = 0;
                }
                return;
            }
            case 2:
            {
                final View view = (View)o;
                final PointF pointF3 = (PointF)o2;
                // Moves only the bottom-right corner; left and top stay, so the view is resized.
                ViewLayoutHelper.setLeftTopRightBottom(view,view.getLeft(),view.getTop(),Math.round(pointF3.x),Math.round(pointF3.y));
                return;
            }
            case 3:
            {
                final View view2 = (View)o;
                final PointF pointF4 = (PointF)o2;
                // Moves the top-left corner and keeps right and bottom, which also resizes the
                // view.
                ViewLayoutHelper.setLeftTopRightBottom(view2,Math.round(pointF4.x),Math.round(pointF4.y),view2.getRight(),view2.getBottom());
                return;
            }
            case 4:
            {
                final View view3 = (View)o;
                final PointF pointF5 = (PointF)o2;
                final int round3 = Math.round(pointF5.x);
                final int round4 = Math.round(pointF5.y);
                // Keeps the size: right and bottom are the new left and top plus the current width
                // and height, e.g. point (20, 30) on a 100 × 50 view gives bounds 20, 30, 120, 80.
                ViewLayoutHelper.setLeftTopRightBottom(view3,round3,round4,view3.getWidth() + round3,view3.getHeight() + round4);
                return;
            }
            case 5:
            {
                final View view4 = (View)o;
                final Float n = (Float)o2;
                // intValue truncates toward zero, so 99.9 gives 99; requestLayout is needed for
                // the new width to take effect.
                view4.getLayoutParams().width = n.intValue();
                view4.requestLayout();
                return;
            }
            case 6:
            {
                final View view5 = (View)o;
                final Float n2 = (Float)o2;
                // Same truncation and relayout as the width branch.
                view5.getLayoutParams().height = n2.intValue();
                view5.requestLayout();
                return;
            }
            case 7:
            {
                final View view6 = (View)o;
                final int intValue = ((Float)o2).intValue();
                final int paddingTop = view6.getPaddingTop();
                final WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                // Only the start padding changes; top, end and bottom are passed back as they are,
                // and in a right-to-left layout start is the right side.
                view6.setPaddingRelative(intValue,paddingTop,view6.getPaddingEnd(),view6.getPaddingBottom());
                return;
            }
            case 8:
            {
                final View view7 = (View)o;
                final Float n3 = (Float)o2;
                final WeakHashMap weakHashMap2 = ViewCompatHelper.viewMap;
                // Only the end padding changes; the value is truncated like the start padding.
                view7.setPaddingRelative(view7.getPaddingStart(),view7.getPaddingTop(),n3.intValue(),view7.getPaddingBottom());
                return;
            }
            case 9:
            {
                ((SwitchCompat)o).setThumbPosition((float)(Float)o2);
                return;
            }
            case 10:
            {
                // Writes through the same ViewLayoutHelper that the getter for mode 10 reads from.
                ViewLayoutHelper.impl.setTransitionAlpha((View)o,(float)(Float)o2);
                return;
            }
            // Any other mode sets the clip bounds; a null Rect removes clipping.
            default:
            {
                ((View)o).setClipBounds((Rect)o2);
            }
        }
    }
}
