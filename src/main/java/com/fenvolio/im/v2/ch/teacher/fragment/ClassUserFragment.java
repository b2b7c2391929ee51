/*
 * Shows a class's member list and steers a one-time-at-a-time guide overlay onto the first visible
 * statistics button. showUsers fills or updates the list, remembers the class master's user id,
 * hooks up item clicks and schedules the guide one second later. UserScrollListener schedules the
 * same guide whenever scrolling stops. The shared guideShowing flag keeps the two paths from
 * queuing a second guide task while one is pending.
 */
package com.fenvolio.im.v2.ch.teacher.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.GuideView;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.adapter.UserListAdapter;

import java.util.List;

public class ClassUserFragment extends Fragment {
    ListView listView;
    UserListAdapter adapter;
    View emptyView;
	String classId;
	String masterUserId;

	/**
	 * True from the moment a delayed guide task is posted until showFirstStatisticsGuide finishes.
	 * UserScrollListener reads and sets it, as well as this class.
	 */
	boolean guideShowing;
	boolean pageEnabled;
		
	private void bindViews(View view){
		listView = (ListView) view.findViewById(R.id.list_user);
		emptyView = view.findViewById(R.id.empty_view);
		listView.setOnScrollListener(new UserScrollListener(this));

		// The mode defaults to -1 when unset, so any value other than 0, including a missing one,
		// swaps in the second empty-state image.
		final int mode = PreferenceUtils.getInt2(getActivity().getApplicationContext(), "app_mode", -1);
		if(mode!=0){
			ImageView emptyImage = (ImageView) view.findViewById(R.id.empty_img);
			emptyImage.setImageResource(R.drawable.br_hint_img_nouser2);
		}
	}
	
	public void setClassId(String classId){
		this.classId = classId;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.v2_teacher_fragment_class_user, container, false);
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
	
	private void deleteClassMember(String userId, int currentFretNum){
		LoadingProgressHelper.startLoadingActivity(getActivity());
		HttpRequests.deleteClassMember(getActivity(), userId, classId, currentFretNum, new DeleteUserCallback(this));
	}
	
	/**
	 * userList must be non-null. An empty list only shows the empty view and leaves the adapter
	 * and its rows as they were.
	 */
	public void showUsers(List<UserData> userList){
		if(userList.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
			// Only the first user with isMaster equal to 1 is taken, and the id is then kept
			// across later calls.
			if(masterUserId == null){
				for(UserData user : userList){
					if(user.getIsMaster() == 1){
						masterUserId = user.getUserId();
						break;
					}
				}
			}
			if(adapter == null){
				adapter = new UserListAdapter(userList, getActivity());
				listView.setAdapter(adapter);
			}else{
				adapter.setData(userList);
			}
			// A new click listener replaces the previous one on every non-empty update.
			listView.setOnItemClickListener(new UserItemClickListener(this));
			if(!guideShowing){
				guideShowing = true;
				// Handler() binds to the calling thread's looper, so showUsers is expected on the
				// main thread. The one-second delay gives the list time to lay out its rows before
				// the guide searches them.
				final Handler mainHandler = new Handler();
				mainHandler.postDelayed(new StatisticsGuideTask(this), 1000);
			}
		}
	}

	/**
	 * Looks only at rows currently laid out, from top to bottom, and anchors the guide to the
	 * first statistics button that is actually shown. For example, if rows 0 and 1 hide the button
	 * and row 2 shows it, the guide points at row 2. Clearing the flag afterwards, whether or not
	 * a button was found, lets the next idle scroll schedule another attempt.
	 */
	final void showFirstStatisticsGuide() {
		final int visibleNum = listView.getChildCount();
		for(int i = 0; i < visibleNum; i++){
			View userView = listView.getChildAt(i);
			View statsButton = userView.findViewById(R.id.btn_statistics);
			if(statsButton != null && statsButton.isShown()){
				showStatisticsGuide(statsButton);
				break;
			}
		}
		guideShowing = false;
	}
	
	private void showStatisticsGuide(View guideTarget){
		if(guideTarget.isShown()){
			// When the button has no id, it is tagged with the host class's simple name plus a
			// fixed suffix. For example, a host class named ClassInfoActivity gives
			// "ClassInfoActivity_class_user_item".
			if(guideTarget.getId() == View.NO_ID){
				guideTarget.setTag(this.getHost().getClass().getSimpleName()+"_class_user_item");
			}
			ImageView guidePage = new ImageView(getActivity());
			guidePage.setImageResource(R.drawable.v211_classlist_statistics_guide_page);
			// The guide image sits to the left of and above the target, shifted by (100, -20), and
			// a tap dismisses it.
			GuideView.Builder
				.newInstance(getActivity())
				.setTargetView(guideTarget).setCustomGuideView(guidePage)
				.setDirection(GuideView.Direction.LEFT_TOP)
				.setOffset(100, -20)
				.setOnClickExit(true).build().show();
		}else{
			guideShowing = false;
		}
	}
	
	public void setPageEnabled(boolean enabled) {
		this.pageEnabled = enabled;
	}
}
