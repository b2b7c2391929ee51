/*
 * Row click handler that makes the tapped play point the only chosen entry and submits it to the
 * server.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.PlayPointBean;

class PlayPointItemClickListener implements AdapterView.OnItemClickListener {

    final PlayPointActivity activity;

    PlayPointItemClickListener(PlayPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        PlayPointBean.PlayPointItem item = activity.adapter.getItems().get(
                (position));
        // Acts only on a row that is not chosen, so tapping the current choice does nothing. Every
        // row is reset to 0 and the tapped row is set to 1 before the request is sent. The list
        // therefore updates at once and is reloaded after the server confirms.
        if (item.getIsChoice() == 0) {
            for (PlayPointBean.PlayPointItem it :
                    activity.adapter.getItems()) {
                it.setIsChoice(0);
            }
            item.setIsChoice(1);
            activity.adapter.notifyDataSetChanged();
            activity.submitPoint(item.getPointId());
        }
    }
}
