/*
 * Sets up a status adapter for the practice-record list. It adds placeholders and an empty state
 * built from the record-empty StatusFactory, a tip string and a logo.
 */
package com.galnerex.practive.adapter;

import android.util.Pair;

import com.example.ui.adapterv1.MultiItemStatusAdapter;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.galnerex.practive.R;

public class PracticeTaskRecordAdapter extends MultiItemStatusAdapter {

    public PracticeTaskRecordAdapter() {
        super();
        initPlaceholders();
        StatusParams statusParams = new StatusParams();
        StatusFactory statusFactory = StatusFactory.createPracticeRecordEmpty();
        statusParams.tipsRes = R.string.txt_practice_record_empty;
        statusParams.logoRes = com.example.ui.R.drawable.ic_practice_no_record;
        Pair<StatusParams, StatusFactory> emptyPair = Pair.create(statusParams, statusFactory);
        // The empty layout is taken from the same factory that goes into the pair with the params.
        emptyLayoutRes = statusFactory.getLayout();
        setEmptyPair(emptyPair);
    }

}
