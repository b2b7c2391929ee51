package com.fenvolio.im.v3.activity;

/**
 * a() is left empty, so this callback has no effect when it fires.
 */
class GalneRexRouterCallback implements com.galnerex.mrouter.a.d_2 {

    private final GalneRexActivity activity;

    GalneRexRouterCallback(GalneRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

}
