/*
 * Shows one class's members on two swipeable pages, with teachers and students on the first and
 * parents on the second, and a tab bar whose indicator slides between the tabs. onCreate wires the
 * views and both ClassUserFragment pages. onResume calls loadClassInfo whenever the static
 * needsRefresh flag is set. loadClassInfo hands its request to ClassInfoLoadCallback, and
 * applyClassInfo takes the class data to fill both pages and to write every listed user to the
 * local user database on a separate thread. moveIndicator keeps indicatorOffset as the indicator's
 * last position, so each animation starts where the previous one ended.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.page.fragment.adapter.TabFragmentPagerAdapter;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassInfoBean;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.ch.teacher.fragment.ClassUserFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassInfoActivity extends BaseActivity {
    /**
     * Static so other screens can request a reload: onCreate sets it, and onResume clears it and
     * reloads, so each set causes one reload on the next resume.
     */
    public static boolean needsRefresh;
    ClassUserFragment parentFragment;
    String classId;
    ImageView codeButton;
    ImageView groupButton;
    private ImageView indicatorView;
    /**
     * Left edge in pixels that the indicator was last animated to; it is the start of the next
     * animation.
     */
    private int indicatorOffset = 0;
    String invitationCode;
    String subjectName;
    TextView parentTab;
    ClassUserFragment teacherFragment;
    TextView userTab;
    ViewPager viewPager;

    /**
     * Resets both tabs to the normal color, then paints the tab for the selected page blue; any
     * index other than 0 selects the parent tab.
     */
    private void updateTabColors(int selectedIndex) {
        this.userTab.setTextColor(getResources().getColor(R.color.f2));
        this.parentTab.setTextColor(getResources().getColor(R.color.f2));
        if (selectedIndex == 0) {
            this.userTab.setTextColor(getResources().getColor(R.color.blue));
        } else {
            this.parentTab.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    private void bindTabClicks() {
        this.userTab.setOnClickListener(new ClassUserTabClickListener(this));
        this.parentTab.setOnClickListener(new ClassParentTabClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_class_info);
        // Forces the first onResume to load the class data.
        needsRefresh = true;
        findViewById(R.id.title_back).setOnClickListener(new ClassInfoBackClickListener(this));
        // Both title buttons start hidden; applyClassInfo reveals the group button when the
        // signed-in user is one of the class's teachers.
        this.codeButton = getTitleRightImage();
        this.codeButton.setVisibility(View.GONE);
        this.codeButton.setImageResource(R.drawable.v2_class_code_icon);
        this.codeButton.setOnClickListener(new InviteCodeClickListener(this));
        this.groupButton = getTitleImageView2();
        this.groupButton.setVisibility(View.GONE);
        this.groupButton.setImageResource(R.drawable.v2_class_group_manager_icon);
        this.groupButton.setOnClickListener(new ClassGroupClickListener(this));

        this.classId = getIntent().getStringExtra("classId");
        if (this.classId == null) {
            finish();
        }
        setTitle(getIntent().getStringExtra("className"));

        this.userTab = (TextView) findViewById(R.id.txt_user);
        this.parentTab = (TextView) findViewById(R.id.txt_parent);
        this.indicatorView = (ImageView) findViewById(R.id.iv_nav_indicator);
        this.viewPager = (ViewPager) findViewById(R.id.mViewPager);
        this.viewPager.setOnPageChangeListener(new ClassInfoPageChangeListener(this));

        // Indicator spans half the screen width
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Two tabs share the width, so on a 1080-pixel-wide screen the indicator is 540 pixels
        // wide.
        int indicatorWidth = dm.widthPixels / 2;
        ViewGroup.LayoutParams lp = this.indicatorView.getLayoutParams();
        lp.width = indicatorWidth;
        this.indicatorView.setLayoutParams(lp);

        bindTabClicks();

        List<Fragment> data = new ArrayList<>();
        // Both pages get the same enabled flag from the isCen extra and the same class id.
        boolean cenAuth = getIntent().getBooleanExtra("isCen", false);
        this.teacherFragment = new ClassUserFragment();
        this.teacherFragment.setPageEnabled(cenAuth);
        this.teacherFragment.setClassId(this.classId);
        data.add(this.teacherFragment);
        this.parentFragment = new ClassUserFragment();
        this.parentFragment.setPageEnabled(cenAuth);
        this.parentFragment.setClassId(this.classId);
        data.add(this.parentFragment);
        this.viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), data));
        this.viewPager.setCurrentItem(0);
        // A limit of 3 exceeds the two pages, so neither fragment is destroyed when swiping and
        // both keep the lists applyClassInfo gave them.
        this.viewPager.setOffscreenPageLimit(3);

        // Before the first layout getLeft() returns 0, so this call mostly sets the initial tab
        // colors.
        moveIndicator(0); // Initial state
    }

    /**
     * Slides the indicator over 100 ms from its last position to the left edge of the chosen tab,
     * and setFillAfter keeps it there after the animation ends. For example, moving from offset 0
     * to a parent tab at 540 animates from 0 to 540 and stores 540 for the next move.
     */
    public void moveIndicator(int position) {
        int targetLeft;
        if (position == 0) {
            targetLeft = this.userTab.getLeft();
        } else {
            targetLeft = this.parentTab.getLeft();
        }
        TranslateAnimation animation = new TranslateAnimation((float) this.indicatorOffset, (float) targetLeft, 0.0f, 0.0f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setFillAfter(true);
        updateTabColors(position);
        this.indicatorView.startAnimation(animation);
        this.indicatorOffset = targetLeft;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            loadClassInfo();
        }
    }

    public void loadClassInfo() {
        // Cleared so that a reload in which the user is no longer listed as a teacher leaves it
        // null.
        this.subjectName = null;
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.getClassInfo(getActivity(), this.classId, new ClassInfoLoadCallback(this));
    }

    /**
     * Everything here runs only when the teacher list is non-empty; otherwise neither page is
     * updated. Each teacher, student and parent adds a replace statement through appendReplaceSql.
     * A teacher whose user id equals the signed-in jid supplies subjectName and shows the group
     * button.
     */
    void applyClassInfo(ClassInfoBean.ClassInfoData classData) {
        this.invitationCode = classData.getInvitationCode();
        if (classData.getTeacherList() != null && classData.getTeacherList().size() != 0) {
            List<String> sqls = new ArrayList<>();
            UserDbManager db = UserDbManager.getInstance(getActivity());
            String tName = UserInfoUtil.getJid(getApplicationContext());
            for (UserData data : classData.getTeacherList()) {
                sqls = db.appendReplaceSql(data, sqls);
                if (tName.equals(data.getUserId())) {
                    this.subjectName = data.getSubjectStr();
                    this.groupButton.setVisibility(View.VISIBLE);
                }
            }

            // The first page gets a header row with the teacher count and the teachers, then, if
            // there are students, a student header and the students; 2 teachers and 3 students
            // give 7 rows.
            UserData header = new UserData();
            header.setIsGroup(true);
            header.setUserName("教师");
            header.setGroupNum(classData.getTeacherList().size());
            List<UserData> teacherList = new ArrayList<>();
            teacherList.add(header);
            teacherList.addAll(classData.getTeacherList());

            if (classData.getStudentList() != null && classData.getStudentList().size() > 0) {
                UserData studentHeader = new UserData();
                studentHeader.setIsGroup(true);
                studentHeader.setUserName("学生");
                studentHeader.setGroupNum(classData.getStudentList().size());
                teacherList.add(studentHeader);
                teacherList.addAll(classData.getStudentList());
                for (UserData data2 : classData.getStudentList()) {
                    sqls = db.appendReplaceSql(data2, sqls);
                }
            }

            this.teacherFragment.showUsers(teacherList);
            // Without parents, the second page is still given an empty list.
            if (classData.getPartentList() != null && classData.getPartentList().size() > 0) {
                this.parentFragment.showUsers(classData.getPartentList());
                for (UserData data3 : classData.getPartentList()) {
                    sqls = db.appendReplaceSql(data3, sqls);
                }
            } else {
                this.parentFragment.showUsers(new ArrayList<>());
            }
            // The collected statements are applied on a separate thread, so the database writes
            // stay off the UI thread.
            new ListCallbackThread(this, db, sqls).start();
        }
    }
}
