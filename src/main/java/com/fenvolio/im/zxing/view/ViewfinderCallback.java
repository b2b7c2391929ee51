package com.fenvolio.im.zxing.view;

import d.f.b.p;
import d.f.b.q;

/**
 * Forwards each point from the decoder to the viewfinder, which shows it on the next redraw.
 */
public final class ViewfinderCallback implements q {

    private final ViewfinderView viewfinder;

    public ViewfinderCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void a(p point) {
        viewfinder.addPossibleResultPoint(point);
    }
}
