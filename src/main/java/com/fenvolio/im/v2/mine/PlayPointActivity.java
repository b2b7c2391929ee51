/*
 * Screen that lists play points from the server and lets the user choose one. loadPlayPoints shows
 * a loading indicator and requests the list, and PlayPointRequestCallback hands the items to
 * showPlayPoints. A row tap calls submitPoint. After a successful save, PlayPointSaveCallback
 * calls loadPlayPoints again, so the shown choice is refreshed from the server.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.PlayPointBean;
import com.fenvolio.im.v2.adapter.PlayPointAdapter;

import java.util.List;

/**
 * 播放点自定义
 */
public class PlayPointActivity extends BaseActivity {

    /**
     * Created on the first list result and reused afterwards. PlayPointItemClickListener reads and
     * edits its items directly.
     */
    PlayPointAdapter adapter;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_mine_playpoint_list);
        setTitle(getResources().getString(R.string.title_play_list));
        setBackClickListener(new PlayPointCloseListener(this));
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new PlayPointItemClickListener(this));
        loadPlayPoints();
    }

    final void loadPlayPoints() {
        LoadingProgressHelper
                .startLoadingActivity(getActivity());
        ApiRequests2.getPlayPoints(getActivity(),
                new PlayPointRequestCallback(this));
    }

    final void showPlayPoints(List<PlayPointBean.PlayPointItem> items) {
        // The first result creates the adapter and attaches it. Later reloads put the new items
        // into the same adapter, so the ListView keeps one adapter.
        if (null == adapter) {
            adapter = new PlayPointAdapter(items, this.getApplicationContext());
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    /**
     * Starts the loading indicator before sending. PlayPointSaveCallback stops it on both success
     * and failure.
     */
    final void submitPoint(String pointId) {
        LoadingProgressHelper
                .startLoadingActivity(getActivity());
        HttpRequests.setPlayPoint(getActivity(), pointId,
                new PlayPointSaveCallback(this));
    }
}
