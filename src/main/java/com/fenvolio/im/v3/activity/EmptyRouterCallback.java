package com.fenvolio.im.v3.activity;

import com.galnerex.mrouter.callback.d_2;

class EmptyRouterCallback implements d_2 {
    final GalneRexActivityNew activity;

    EmptyRouterCallback(GalneRexActivityNew ssan) {
        this.activity = ssan;
    }

    @Override
    public void a() {
    }
}
