/*
 * Plain data holder for one lesson row; PracticeDetailDelegate reads each field directly when
 * binding and when the row is tapped.
 */
package com.galnerex.practive.adapter.delegate;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookDetail;
import com.galnerex.practive.presenter.PracticePresenter;

/**
 * ┌──────────────────────────────────────────────┐
 * ┌┴─────────────────────────────────────────────┐│
 * ││  Description : adapter 的 item 数据类
 * │
 * │└──────────────────────────────────────────────┘│
 * └────────────────────────────────────────────────┘
 */

public class PracticeDetailItem {

    public TextBookDetail book;

    public TextBookDetail.LessonsBean lesson;

    public String sectionName;

    public boolean finished;

    /**
     * Its downloadTextBook is called when an unfinished lesson is tapped.
     */
    public PracticePresenter listener;

    /**
     * One-based; it picks the row colour as (position - 1) modulo the colour count.
     */
    public int position;
}
