/*
 * Implements the engine helper's ReEvalNumListener with empty bodies, so re-evaluation progress
 * and completion are received and ignored.
 */
package com.galnerex.interactive.netcheck.callback;

import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;

class ReEvalNumCallback implements XSSoundEngineHelper.ReEvalNumListener {
    final NetCheckPresenter presenter;

    ReEvalNumCallback(NetCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reEvalNum(int current, int total) {

    }

    @Override
    public void reEvalComplete() {

    }
}
