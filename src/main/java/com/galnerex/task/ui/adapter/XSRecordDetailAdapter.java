/*
 * Multi-item adapter for the record detail list that sets up its placeholders right after the
 * superclass constructor runs.
 */
package com.galnerex.task.ui.adapter;

import com.example.ui.adapterv1.MultiItemStatusAdapter;

public class XSRecordDetailAdapter extends MultiItemStatusAdapter {

    public XSRecordDetailAdapter() {
        super();
        initPlaceholders();
    }

}
