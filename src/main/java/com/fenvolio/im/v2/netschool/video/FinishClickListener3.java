package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final KnowledgePointActivity activity;

    FinishClickListener3(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
