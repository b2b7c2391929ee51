/*
 * Lists the play points and lets the user pick one. Loading starts from onViewCreated:
 * loadPlayPoints shows a loading screen and requests the list, and PlayPointListCallback passes
 * the result to initAdapter. A tap on an unchosen row goes through PlayPointItemListener to
 * selectPoint. Its PointSetCallback reloads the whole list on success.
 */
package com.fenvolio.im.v3.setting.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.PlayPointBean;
import com.fenvolio.im.v3.setting.adapter.PlayPointAdapter;

import java.util.List;

public class PlayPointFragment extends Fragment {

    ListView listView;

    /**
     * Null until the first list request succeeds; rows, and so row clicks, exist only after it is
     * set.
     */
    PlayPointAdapter adapter;

    /**
     * Builds a fresh adapter on every load instead of updating the old one, so the list shows
     * exactly the server's latest entries and choice.
     */
    final void initAdapter(List<PlayPointBean.PlayPointItem> list) {
        adapter = new PlayPointAdapter(list, getActivity().getApplicationContext());
        listView.setAdapter(adapter);
    }

    final void selectPoint(String pointId) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.setPlayPoint(getActivity(), pointId, new PointSetCallback(this));
    }

    final void loadPlayPoints() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.getPlayPoints(getActivity(), new PlayPointListCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playpoint_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.list_view);

        listView.setOnItemClickListener(new PlayPointItemListener(this));

        loadPlayPoints();
    }
}
