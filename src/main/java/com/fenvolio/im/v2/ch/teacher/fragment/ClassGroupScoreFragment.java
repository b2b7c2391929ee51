/*
 * Shows a class's score ranking as one flat list of users, with each user tagged with the name of
 * their group. When the fragment asks to refresh and has no adapter yet, it asks ScoreInfoActivity
 * to load group scores; the rank groups are then handed back through setRankData. The adapter is
 * created once and reused. clearAdapter drops it, so the next refreshData triggers a fresh load.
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
import com.fenvolio.im.v2.ch.teacher.ScoreInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupScoreFragment extends SuperFragment {
    ListView userListView;
    RankListAdapter adapter;
    View emptyView;
		
	private void bindViews(View view){
		userListView = (ListView) view.findViewById(R.id.list_user);
		emptyView = view.findViewById(R.id.empty_view);
	}

	/**
	 * Flattens the groups in order. For example, group A with three users followed by group B with
	 * two gives five rows, A's three first. A null or empty list shows the empty view and sets an
	 * empty list. onViewCreated must have run first, because the views bound there are used here.
	 */
	public void setRankData(List<RankData> mRankData) {
		if(mRankData!=null&&mRankData.size()>0){
			List<RankUserData> dataList = new ArrayList<>();
			for(RankData data : mRankData){
				if(data.getUserRankList()!=null){
					// A group with a null name still has its users added, but their own group name
					// is left unchanged.
					if(data.getGroupName()!=null){
						for(RankUserData userDATA : data.getUserRankList()){
							userDATA.setGroupName(data.getGroupName());
						}
					}
					dataList.addAll(data.getUserRankList());
				}
			}
			// Only the first non-empty load builds the adapter and attaches it to the list. Later
			// loads swap the data inside the same adapter.
			if(adapter == null){
				adapter = new RankListAdapter(dataList, getActivity());
				userListView.setAdapter(adapter);
			}else{
				adapter.setData(dataList);
			}
			emptyView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			List<RankUserData> dataList = new ArrayList<>();
			if(adapter == null){
				adapter = new RankListAdapter(dataList, getActivity());
				userListView.setAdapter(adapter);
			}else{
				adapter.setData(dataList);
			}
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.v2_teacher_fragment_class_user_score, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
	}

	@Override
	public void refreshData() {
		requestScoreInfo();
	}

	/**
	 * Empties the list the adapter holds and redraws it before dropping the adapter. Because the
	 * adapter is now null, requestScoreInfo will ask for data again.
	 */
	public void clearAdapter(){
		if(adapter != null){
			adapter.getRankList().clear();
			adapter.notifyDataSetChanged();
			adapter = null;
		}
	}

	public void requestScoreInfo() {
		// A load is requested only while there is no adapter, so repeated refreshes do not reload
		// a list that is already shown. If the host is not a ScoreInfoActivity, the cast throws;
		// the exception is caught and printed.
		if(adapter == null){
			try {
				((ScoreInfoActivity)getActivity()).loadGroupScores();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
