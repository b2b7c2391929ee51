/*
 * Holds one practice unit: its title, its detail items, a checked flag, its display position and
 * the presenter that toggles it. Each of the two factories sets exactly one handler and leaves the
 * other null, and TextUnitClickListener uses this to decide which presenter receives the tap.
 */
package com.galnerex.practive.adapter.delegate;

import com.galnerex.practive.presenter.ChooseTextBookPresenter;
import com.galnerex.practive.presenter.PracticePresenter;

import java.util.List;

public class PracticeUnitItem {
    public String                 title;
    public List<PracticeDetailItem> items;
    public boolean                checked;
    /**
     * TextUnitClickListener checks this handler first; when it is set, secondaryHandler is
     * ignored.
     */
    public ChooseTextBookPresenter primaryHandler;
    /**
     * This handler is used only when primaryHandler is null.
     */
    public PracticePresenter       secondaryHandler;
    /**
     * The position is shown as the unit number and picks the badge background;
     * PracticeUnitDelegate needs it to be 1 or greater.
     */
    public int position;

    /**
     * The constructor is private, so instances are created through the factories, and each factory
     * sets exactly one handler.
     */
    private PracticeUnitItem(String title,
                             List<PracticeDetailItem> items,
                             boolean checked,
                             ChooseTextBookPresenter primaryHandler,
                             PracticePresenter secondaryHandler,
                             int position) {
        this.title = title;
        this.items = items;
        this.checked = checked;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
        this.position = position;
    }

    public static PracticeUnitItem createWithPrimaryHandler(String title,
                                                            List<PracticeDetailItem> items,
                                                            boolean checked,
                                                            ChooseTextBookPresenter primaryHandler,int position) {
        return new PracticeUnitItem(title, items, checked, primaryHandler, null, position);
    }

    public static PracticeUnitItem createWithSecondaryHandler(String title,
                                                              List<PracticeDetailItem> items,
                                                              boolean checked,
                                                              PracticePresenter secondaryHandler,int position) {
        return new PracticeUnitItem(title, items, checked, null, secondaryHandler, position);
    }
}
