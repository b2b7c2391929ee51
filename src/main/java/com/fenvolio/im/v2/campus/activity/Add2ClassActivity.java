/*
 * Screen for joining a class by invite code and for listing the classes of a chosen school. On
 * creation it subscribes to five EventBus2 event types, binds an AddClassAdapter to the classmates
 * list and reads the stored school id and name from preferences. A positive stored id starts a
 * class list request through ClassmatesManager and hides the search button; otherwise the user
 * picks a school in SchoolSearchActivity, whose result starts the same request. Bus events are
 * handed to Add2ClassResponseTask on the UI thread, and onDestroy removes the subscriptions.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.ClassmatesManager;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.adapter.AddClassAdapter;
import com.fenvolio.im.v2.campus.bean.ClassmatesBean;
import com.fenvolio.im.v2.campus.bean.SchoolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过邀请码添加班级
 *
 */
public class Add2ClassActivity extends BaseActivity implements View.OnClickListener, EventListener {
	private final String TAG = Add2ClassActivity.class.getSimpleName();
	/**
	 * Request code for SchoolSearchActivity, matched again in onActivityResult.
	 */
	protected static final int REQUEST_SELECT_SCHOOL = 1;

	private TextView titleView;
	private EditText inviteCodeInput;
	View searchButton;
	TextView confirmButton;
	private ListView classListView;
	TextView schoolNameView;

	ClassmatesManager schoolRepository;
	SchoolBean school;

	AddClassAdapter classmatesAdapter;

	/**
	 * Starts empty and is given to the adapter in initData before any class list request is made.
	 */
	List<ClassmatesBean> classmates = new ArrayList<ClassmatesBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_campus_activity_add2_class);
		initView();
		initData();
	}

	private void initView() {
		titleView = getTitleTextView();
		titleView.setText(getString(R.string.classmates_add2class));

		inviteCodeInput = (EditText) findViewById(R.id.add2class_edit_invite_code);
		confirmButton = (TextView) findViewById(R.id.add2class_btn_confirm);
		searchButton = findViewById(R.id.add2class_btn_search);
		classListView = (ListView) findViewById(R.id.add2class_listView);
		schoolNameView = (TextView) findViewById(R.id.school_name);

		confirmButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		initBackButton();
	}

	private void initData() {
		// Subscribing before the first class list request below means a response event from that
		// request finds this activity already registered.
		registerMessageListeners();

		schoolRepository = ClassmatesManager.getInstance();
		classmatesAdapter = new AddClassAdapter(this);

		classmatesAdapter.setClasses(classmates);
		classListView.setAdapter(classmatesAdapter);

		// Must run after schoolRepository is assigned, because a stored school id makes it call
		// requestClassList straight away.
		updateSearchButton();

		// The name is shown only when a positive id and a non-null name are both stored; -1 is the
		// default when no school was saved.
		int schoolId =PreferenceUtils.getInt2(this, "schoolId", -1);
		String name = PreferenceUtils.getString2(getActivity(), "schoolName", null);
		if (name != null && schoolId > 0) {
			schoolNameView.setText(name);
		}

	}

	private void updateSearchButton() {
		// A stored id of -1 or 0 counts as no school, so the search button stays visible for the
		// user to choose one.
		int schoolId =PreferenceUtils.getInt2(this, "schoolId", -1);
		if (schoolId > 0) {
			schoolRepository.requestClassList(this, String.valueOf(schoolId));
			searchButton.setVisibility(View.GONE);
		} else {
			searchButton.setVisibility(View.VISIBLE);
		}
	}

	private void initBackButton() {
		findViewById(R.id.title_back).setOnClickListener(new Add2ClassBackClickListener(this));
	}

	/**
	 * onDestroy unregisters these same five types one by one, so a type added here needs a
	 * matching unregister there.
	 */
	private void registerMessageListeners() {
		/** 注册本页面处理的事件 */
		EventBus2.getInstance().register(13, this);
		EventBus2.getInstance().register(14, this);

		EventBus2.getInstance().register(59, this);
		EventBus2.getInstance().register(57, this);
		EventBus2.getInstance().register(60, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1 is accepted; any other code, a cancel included, leaves the current
		// school as it was.
		if (resultCode != 1) {
			return;
		}
		if (requestCode == REQUEST_SELECT_SCHOOL && data != null) {
			// The picked school replaces the one in this screen's field and title view; this
			// method writes nothing to preferences.
			SchoolBean schoolBean = (SchoolBean) data.getSerializableExtra("schoolBean");
			Logger.verbose(TAG + " schooId  " + schoolBean.getSchoolId());
			school = schoolBean;
			schoolRepository.requestClassList(this,schoolBean.getSchoolId());
			schoolNameView.setText(schoolBean.getSchoolName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.add2class_btn_confirm:
				// The button is disabled before sending so repeated taps can't submit twice;
				// submitInviteCode re-enables it only when the input is empty.
				confirmButton.setEnabled(false);
				submitInviteCode();
				break;
			case R.id.add2class_btn_search:
				Intent intent = new Intent(this, SchoolSearchActivity.class);
				startActivityForResult(intent, REQUEST_SELECT_SCHOOL);
				break;
		}
	}

	private void submitInviteCode() {
		// Surrounding whitespace is trimmed, so input made only of spaces counts as empty and
		// shows the toast.
		String code = inviteCodeInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			confirmButton.setEnabled(true);
			ToastUtils2.showShortToast(this, getString(R.string.add2class_invite_no_empty));
			return;
		}

		schoolRepository.sendInvite(this,code);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Mirrors registerMessageListeners type for type, and runs before super.onDestroy.
		EventBus2.getInstance().unregister(13, this);
		EventBus2.getInstance().unregister(14, this);

		EventBus2.getInstance().unregister(59, this);
		EventBus2.getInstance().unregister(57, this);
		EventBus2.getInstance().unregister(60, this);
		super.onDestroy();
	}


	@Override
	public void onEvent(Event event) {
		// runOnUiThread runs the task at once when already on the UI thread, and otherwise queues
		// it there.
		runOnUiThread(new Add2ClassResponseTask(this, event));
	}

}
