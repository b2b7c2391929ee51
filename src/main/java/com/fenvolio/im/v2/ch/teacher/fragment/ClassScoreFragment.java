/*
 * A fragment that shows a ranked user list with an empty view. onViewCreated binds both views, and
 * after that showRankData can be called any number of times. The first call creates the
 * RankListAdapter, and later calls feed new data into it. refreshData does nothing, so the list
 * changes only when the owner pushes data in.
 */
package com.fenvolio.im.v2.ch.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperFragment;
import com.fenvolio.im.frame.xhttp.bean.RankData;
import com.fenvolio.im.frame.xhttp.bean.RankUserData;
import com.fenvolio.im.v2.adapter.RankListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-user score ranking of the whole class, with an empty view when there is none; the
 * screen loads it with the subject's scores and hands it in through showRankData.
 */
public class ClassScoreFragment extends SuperFragment {
    /**
     * Bound in onViewCreated and null before it.
     */
    ListView userListView;
    /**
     * Created lazily on the first showRankData call and reused for every call after it.
     */
    RankListAdapter adapter;
    View emptyView;

    /**
     * A null ranking, or one without users, empties the list and shows the empty view.
     */
    public void showRankData(RankData rankData) {
        // The users are copied into a fresh list, so the adapter never holds the RankData's own
        // list object.
        List<RankUserData> users = new ArrayList<>();
        if (rankData != null && rankData.getUserRankList() != null) {
            users.addAll(rankData.getUserRankList());
        }
        // The empty view follows the copied list, so a ranking whose user list is empty is treated
        // the same as a null ranking.
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        // showRankData must not run before onViewCreated, because userListView and emptyView are
        // still null until then.
        if (adapter == null) {
            adapter = new RankListAdapter(users, getActivity());
            userListView.setAdapter(adapter);
        } else {
            // Later calls give the new list to the existing adapter instead of binding the
            // ListView again.
            adapter.setData(users);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_teacher_fragment_class_user_score, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userListView = (ListView) view.findViewById(R.id.list_user);
        emptyView = view.findViewById(R.id.empty_view);
    }

    /**
     * Left empty, because data arrives only through showRankData.
     */
    @Override
    public void refreshData() {
    }
}
