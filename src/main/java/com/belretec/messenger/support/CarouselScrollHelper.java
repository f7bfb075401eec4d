/*
 * Reports the parent's edges to the scroll helper base from a CarouselLayoutManager. Left is
 * always 0, right is n, top is L(), and bottom is o minus I(). Start is n when J0() is true and 0
 * otherwise.
 */
package com.belretec.messenger.support;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselScrollHelper extends ScrollHelperBase {

    public final CarouselLayoutManager layoutManager;

    public CarouselScrollHelper(CarouselLayoutManager carouselLayoutManager) {
        super(0);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final int getParentBottom() {
        CarouselLayoutManager manager = this.layoutManager;
        return manager.o - manager.I();
    }

    @Override
    public final int getParentLeft() {
        return 0;
    }

    @Override
    public final int getParentRight() {
        return this.layoutManager.n;
    }

    @Override
    public final int getParentStart() {
        CarouselLayoutManager manager = this.layoutManager;
        return manager.J0() ? manager.n : 0;
    }

    @Override
    public final int getParentTop() {
        return this.layoutManager.L();
    }
}
