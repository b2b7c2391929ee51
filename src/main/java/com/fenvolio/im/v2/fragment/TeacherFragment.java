/*
 * Teacher home tab. bindViews shapes the layout from stored preferences: the "uType" role, the
 * school id compared with the online school id, and "app_mode". onResume fills in the avatar and
 * display name. Taps on class features check the "hasClass" preference first. The subject list, or
 * timetable, is fetched with ApiRequests.getSubjectList and cached in lessonData. canLoadLesson
 * keeps the user-triggered fetch from running twice. Class tasks come from ApiRequests2 and are
 * shown by showTasks. The small listener and callback classes in this package read and write its
 * package-private fields directly.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.f.adapter.TaskTeacherAdapter;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.SuperFragment;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.GuideView;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.frame.xhttp.bean.TeacherTaskBean;
import com.fenvolio.im.v2.adapter.SubjectListAdapter;
import com.fenvolio.im.v2.ch.teacher.ActivitiesActivity;
import com.fenvolio.im.v2.ch.teacher.ClassManagerAcyivity;
import com.fenvolio.im.v2.ch.teacher.LessonActivity;
import com.fenvolio.im.v2.ch.teacher.NoticeActivity;
import com.fenvolio.im.v2.show.CampusShowActivity;

import java.util.List;

public class TeacherFragment extends SuperFragment implements View.OnClickListener {


    /**
     * Shown only for teachers whose stored school id differs from the online school id.
     */
    View offlineView;     //"线下"老师角标

    View classView;        //班级
    View lineView;            //分给线
    ScrollView scrollView;

    ImageView photoImage;    //头像
    TextView nameText;        //老师名字

    View headView;            //头像区域

    View emptyClassView;    //无班级时显示区域
    View classManagerView;    //班级管理
    View ccView;            //班级圈
    View activityView;        //活动
    View activityView2;        //活动
    View noticeView;        //学校通知
    View normalView;

    private View myLessonView;//课表
    View ccRedPoint;        //班级圈小红点
    View noticeRedPoint;    //学校通知小红点


    ListView taskListView;        //班级任务列表
    ImageButton addButton;        //"加号"按钮


    TaskTeacherAdapter taskAdapter;

    SubjectListAdapter lessonAdapter;
    /**
     * Cached subject-list response. TeacherLessonCallback fills it; it is cleared on every resume
     * and after openLesson shows it.
     */
    SubLessonBean lessonData;
    /**
     * False while the request started by openLesson is pending. TeacherLessonCallback sets it back
     * to true on failure, progress or success.
     */
    boolean canLoadLesson = true;
    boolean checkedFlag = false;


    /**
     * 0 means the role has not been read yet. isTeacher fills it lazily.
     */
    int userType;


    /**
     * Reads "uType" only while the cached value is 0. A stored 0 is therefore reread on each call.
     * Only the value 2 counts as a teacher.
     */
    private boolean isTeacher() {
        if (userType == 0) {
            userType = PreferenceUtils.getInt2(getAttachedActivity(),
                    "uType", 0);
        }
        return userType == 2;
    }

    private void showNoClassHint() {
        ToastUtils2.showShortToastResource(getAttachedActivity(),
                R.string.hint_noclass);
    }

    private void loadLessonData() {
        // No request is sent when the cache already holds a non-empty subject list.
        if (lessonData != null && lessonData.getData().getSubjectList().size() > 0) {
            return;
        }
        ApiRequests.getSubjectList(getAttachedActivity(), new TeacherSubLessonCallback(this));
    }

    private void openLesson() {
        // Drops taps while an earlier timetable request is still pending.
        if (!canLoadLesson) {
            return;
        }
        // Cached data is shown at once and then cleared, so the next open fetches again.
        if (lessonData != null) {

            showLesson(lessonData.getData());
            lessonData = null;
        } else {
            // The flag is cleared and the loading screen started before the request.
            // TeacherLessonCallback resets the flag.
            canLoadLesson = false;
            LoadingProgressHelper.startLoadingActivity(getAttachedActivity());
            ApiRequests.getSubjectList(
                    getAttachedActivity(), new TeacherLessonCallback(this));
        }

    }

    final void loadTasks() {
        ApiRequests2.requestTeacherTasks(getAttachedActivity(), new TeacherTaskCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Read once per click. 0, which is also the default when the key is unset, means the
        // teacher has no class.
        int hasClass = PreferenceUtils.getInt2(getAttachedActivity(), "hasClass", 0);
        Intent intent;
        switch (v.getId()) {
            case R.id.view_mclass:    //班级管理
                // Unlike the other entries, class management shows the hint and still opens the
                // screen, because there is no return here.
                if (hasClass == 0) {
                    showNoClassHint();
                }
                intent = new Intent(getAttachedActivity(),
                        ClassManagerAcyivity.class);
                startActivity(intent);

                break;
            case R.id.view_cc:        //班级圈
                if (hasClass == 0) {
                    showNoClassHint();
                    return;
                }
                intent = new Intent(getAttachedActivity(),
                        CampusShowActivity.class);
                // The boolean "isCC" extra set to true tells CampusShowActivity to open the class
                // circle.
                intent.putExtra("isCC", true);
                startActivity(intent);

                break;
            case R.id.view_activity2:
            case R.id.view_activity:    //课堂活动
                if (hasClass == 0) {
                    showNoClassHint();
                    return;
                }
                startActivity(new Intent(getAttachedActivity(), ActivitiesActivity.class));
                break;
            case R.id.view_notice:    //学校通知
                // The notice dot is cleared before the class check, so it disappears even when the
                // hint blocks the screen.
                noticeRedPoint.setVisibility(View.GONE);
                if (hasClass == 0) {
                    showNoClassHint();
                    return;
                }
                startActivity(new Intent(getAttachedActivity(),
                        NoticeActivity.class));

                break;
            case R.id.view_lesson:    //我的课表
            // Both timetable entries share openLesson and its in-flight guard.
            case R.id.view_mylesson:
                openLesson();
                break;
            default:
                break;

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v2_bottom_fragment_teacher,
                container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // Must come after bindViews, because showGuide reads the visibility of normalView and
        // classManagerView.
        showGuide(classManagerView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears any cached timetable on each resume, so the next openLesson sends a fresh
        // request.
        if (lessonData != null) {
            lessonData = null;
        }
        ImageLoaderHelper.displayWithSizes(
                PreferenceUtils.getString2(getAttachedActivity(), "photo", (String) null),
                photoImage, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);
        String name = PreferenceUtils.getString2(getAttachedActivity(),
                "realName", "");
        // Falls back to "user_name" when the real name is empty, the literal "null", or "未填". For
        // example, realName "" and user_name "abc" display as "abc" followed by the tag_teacher
        // text.
        if (name.length() == 0 || name.equals("null") || name.equals("未填")) {
            name = PreferenceUtils.getString2(getAttachedActivity(),
                    "user_name", "");
        }
        nameText.setText(name + getString(R.string.tag_teacher));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        // Scrolls to the top, then prefetches the timetable unless a non-empty list is already
        // cached.
        scrollView.smoothScrollTo(0, 0);
        loadLessonData();
    }

    public void hideCcPoint() {
        ccRedPoint.setVisibility(View.GONE);
    }

    public void showCcPoint() {
        ccRedPoint.setVisibility(View.VISIBLE);
    }

    /**
     * Persists the state as "hasAdd2Class" and swaps the empty-class view with the class and
     * timetable views.
     */
    void updateAddClassState(boolean hasAdd) {
        PreferenceUtils.putBoolean(getAttachedActivity(), "hasAdd2Class", hasAdd);
        if (hasAdd) {
            emptyClassView.setVisibility(View.GONE);
            classView.setVisibility(View.VISIBLE);
            myLessonView.setVisibility(View.VISIBLE);
        } else {
            emptyClassView.setVisibility(View.VISIBLE);
            classView.setVisibility(View.GONE);
            myLessonView.setVisibility(View.GONE);

        }
    }

    private void bindViews(View view) {
        offlineView = view.findViewById(R.id.view_offline);
        classView = view.findViewById(R.id.view_class);
        lineView = view.findViewById(R.id.line_view);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        photoImage = (ImageView) view.findViewById(R.id.img_photo);
        nameText = (TextView) view.findViewById(R.id.txt_name);
        headView = view.findViewById(R.id.head_view);
        emptyClassView = view.findViewById(R.id.view_empty_class);
        addButton = (ImageButton) view.findViewById(R.id.btn_add);
        activityView2 = view.findViewById(R.id.view_activity2);
        normalView = view.findViewById(R.id.nor_view);
        myLessonView = view.findViewById(R.id.view_mylesson);


        // For teachers normalView is hidden, which also stops showGuide from appearing. The
        // personal timetable entry is hidden in both school branches.
        if (isTeacher()) {
            normalView.setVisibility(View.GONE);
            //是否是"线下"老师
            if (!String.valueOf(PreferenceUtils.getInt2(getAttachedActivity(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))) {
                // The stored int school id is compared as a string with the online_school_id
                // resource. A mismatch marks an offline teacher and shows the badge.
                offlineView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.br_view_mylesson).setVisibility(View.GONE);
                view.findViewById(R.id.view_mylesson).setVisibility(View.GONE);
            } else {
                offlineView.setVisibility(View.GONE);
                view.findViewById(R.id.br_view_mylesson).setVisibility(View.GONE);
                view.findViewById(R.id.view_mylesson).setVisibility(View.GONE);
                // Online-school teachers also lose the second activity entry.
                activityView2.setVisibility(View.GONE);
            }
        } else {
            normalView.setVisibility(View.VISIBLE);
        }

        activityView2.setOnClickListener(this);
        classManagerView = view.findViewById(R.id.view_mclass);
        ccView = view.findViewById(R.id.view_cc);
        activityView = view.findViewById(R.id.view_activity);
        noticeView = view.findViewById(R.id.view_notice);
        ccRedPoint = view.findViewById(R.id.point_cc);
        noticeRedPoint = view.findViewById(R.id.point_sn);
        classManagerView.setOnClickListener(this);
        ccView.setOnClickListener(this);
        activityView.setOnClickListener(this);
        noticeView.setOnClickListener(this);

        //课表
        view.findViewById(R.id.view_lesson).setOnClickListener(this);
        view.findViewById(R.id.view_mylesson).setOnClickListener(this);
        taskListView = (ListView) view.findViewById(R.id.list_view);
        // The item listener indexes taskAdapter, which exists only after showTasks has run once.
        taskListView.setOnItemClickListener(new TeacherTaskItemClickListener(this));


        // The add button starts GONE here. In the non-zero app_mode branch below it becomes
        // INVISIBLE.
        addButton.setVisibility(View.GONE);
        addButton.setOnClickListener(new TeacherClassManagerClickListener(this));

        // "app_mode" defaults to -1 when absent. Only 0 makes the header and photo open
        // MineInfoActivity. Every other value shows the settings button, which opens
        // NormalActivity.
        if (PreferenceUtils.getInt2(getAttachedActivity().getApplicationContext(), "app_mode", -1) == 0) {
            headView.setOnClickListener(new TeacherHeadViewClickListener(this));
            photoImage.setOnClickListener(new TeacherPhotoClickListener(this));
        } else {
            addButton.setVisibility(View.INVISIBLE);
            View btn_setting = view.findViewById(R.id.btn_setting);
            btn_setting.setVisibility(View.VISIBLE);
            btn_setting.setOnClickListener(new TeacherSettingClickListener(this));
        }
    }

    private void showGuide(View anchor) {
        // The guide appears only when normalView is visible, that is for non-teachers, and the
        // anchor is visible. A tap dismisses it.
        if (normalView.getVisibility() == View.VISIBLE && anchor.getVisibility() == View.VISIBLE) {
            ImageView tip = new ImageView(getAttachedActivity());
            tip.setImageResource(R.drawable.v211_teachers_home_guide_page);
            GuideView.Builder.newInstance(getAttachedActivity())
                    .setTargetView(anchor)
                    .setCustomGuideView(tip)
                    .setDirection(GuideView.Direction.RIGHT_BOTTOM)
                    .setOffset(0, 10)
                    .setOnClickExit(true)
                    .build()
                    .show();
        }
    }


    /**
     * 加载班级任务数据完成后显示
     */
    void showTasks(TeacherTaskBean.Data taskList) {

        // A null result leaves the list and views unchanged.
        if (taskList == null) {
            return;
        }

        List<TaskItemData> datas = taskList.getTaskItemData();

        // Arriving tasks reveal the class section whatever the earlier add-to-class state was.
        classView.setVisibility(View.VISIBLE);

        // The adapter is created once and attached to the list. Later results only replace its
        // items.
        if (taskAdapter == null) {
            taskAdapter = new TaskTeacherAdapter(getAttachedActivity(), datas);
            taskListView.setAdapter(taskAdapter);
        } else {
            taskAdapter.setTasks(datas);
        }
        scrollView.smoothScrollTo(0, 0);
        // The notice dot is only switched on here. Clearing it happens in onClick.
        if (taskList.getHasNewNotice() == 1) {
            noticeRedPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开课程表
     */
    void showLesson(SubLessonBean.SubLessonData data) {
        // A null or empty subject list is treated as having no class: the class and timetable
        // views are hidden and false is stored for "hasAdd2Class".
        if (data == null || data.getSubjectList().size() == 0) {
            updateAddClassState(false);
        } else {
            emptyClassView.setVisibility(View.GONE);
            classView.setVisibility(View.VISIBLE);
            Intent intent = new Intent(getAttachedActivity(),
                    LessonActivity.class);
            // Put as an Intent extra, so SubLessonData must be Parcelable or Serializable.
            intent.putExtra("lessondata", data);
            startActivity(intent);
        }
    }

}
