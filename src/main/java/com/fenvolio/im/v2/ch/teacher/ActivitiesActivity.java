/*
 * Screen listing class activities in a pull-to-refresh XListView. loadData requests page pageIndex
 * + 1 through ApiRequests2 and hands the reply to ActivitiesListCallback. The public static
 * needRefresh flag lets any code ask for a reload from the first page the next time this screen
 * resumes. The stored user type decides editing: types 1 and 2 see the add button and get an
 * adapter wired to this screen as its delete listener, and other types get neither. Deletion is
 * confirmed in a dialog.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ClassBean;
import com.fenvolio.im.v2.adapter.ActivityAdapter;

import java.util.ArrayList;

public class ActivitiesActivity extends BaseActivity implements ActivityAdapter.ActivityDeleteListener {
    XListView listView;
    ClassBean classBean;
    ActivityAdapter adapter;
    View emptyView;

    /**
     * Zero-based page counter; requests send pageIndex + 1, so a value of 0 asks for page "1".
     */
    int pageIndex = 0;

    /**
     * Public and static, so any code can set it; onResume consumes it by reloading from the first
     * page with the loading indicator shown.
     */
    public static boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_ac);
        setBackClickListener(new ActivitiesBackClickListener(this));
        setTitle(getResources().getString(R.string.title_activities));
        ImageView addView = getTitleRightImage();
        addView.setImageResource(R.drawable.base_frame_img_friend_add);
        addView.setOnClickListener(new ActivityCreateClickListener(this));
        emptyView = findViewById(R.id.empty_view);
        listView = (XListView) findViewById(R.id.list_book);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ActivitiesRefreshListener(this));
        listView.setOnItemClickListener(new ActivityItemClickListener(this));
        // A missing uType reads as 3, which falls into the branch without the add button or delete
        // listener.
        int userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 3);
        if (userType == 1 || userType == 2) {
            addView.setVisibility(View.VISIBLE);
            adapter = new ActivityAdapter(new ArrayList<>(), getApplicationContext(), this);
        } else {
            addView.setVisibility(View.GONE);
            adapter = new ActivityAdapter(new ArrayList<>(), getApplicationContext(), null);
        }
        listView.setAdapter(adapter);
        // Opening the screen clears the stored unread count and cancels the notification, both
        // under the same id.
        MeetRecordDb.clearUnread(this, 403);
        NotificationHelper.cancelNotification(getApplicationContext(), 403);
        LoadingProgressHelper.startLoadingActivity(getActivity());
        loadData();
        // Cleared after the first load so the onResume that follows onCreate does not request the
        // list a second time.
        needRefresh = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            pageIndex = 0;
            loadData();
            needRefresh = false;
            LoadingProgressHelper.startLoadingActivity(getActivity());
        }
    }

    public void loadData() {
        // Pull-to-refresh is switched off while this request is outstanding, which blocks a second
        // concurrent load.
        listView.setPullRefreshEnable(false);
        ApiRequests2.getActivityList(getActivity(), String.valueOf(pageIndex + 1), new ActivitiesListCallback(this));
    }

    @Override
    public void onDelete(int position) {
        // ActivityDeleteDialogListener, given the row position, is attached to the negative
        // button, and the cancel listener to the positive one.
        new CommonDialog.DialogBuilder(getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setPositiveButton(R.string.dialog_choice_n, new ActivitiesDialogCancelListener(this))
                .setNegativeButton(R.string.dialog_choice_y, new ActivityDeleteDialogListener(this, position))
                .create()
                .show();
    }
}
