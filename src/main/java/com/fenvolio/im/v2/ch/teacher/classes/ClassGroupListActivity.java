/*
 * Shows a class's groups for one subject, with a title dropdown listing the teacher's subjects in
 * that class. The comma-separated "subjectStr" extra becomes one ClassData per subject id, named
 * from GradeSubjectUtils plus a group suffix, and its first id is the subject whose groups are
 * loaded. showClass sets up the dropdown and title, then calls loadGroups, and
 * ClassGroupListLoadCallback receives the reply. The static needsRefresh flag, set by
 * ClassGroupCreateCallback, makes onResume reload the groups once.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;
import com.fenvolio.im.v2.adapter.ClassGroupAdapter2;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupListActivity extends BaseActivity {
    /**
     * The flag is static so another screen can request a reload without a reference to this
     * activity. It is cleared in onCreate and again when onResume consumes it.
     */
    public static boolean needsRefresh = false;

    XListView groupList;
    ClassGroupAdapter2 groupAdapter;

    List<ClassData> classList;
    ClassSelectAdapter scoreClassAdapter;

    /**
     * Holds the subject id whose groups are shown. loadGroups sends it, and showClass marks it as
     * selected in the dropdown.
     */
    String firstClassId;
    String classId;

    ImageView scoreClassButton;
    View scoreClassView;
    private View groupTitleView;
    private ListView scoreClassList;

    ImageView errorImage;
    ImageView noDataImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_class_group_list);
        setBackClickListener(new ClassGroupListBackListener(this));

        // Cleared so that a flag left over from earlier does not add a second load to the one
        // showClass starts.
        needsRefresh = false;

        groupList = (XListView) findViewById(R.id.group_list);
        groupList.setPullLoadEnable(false);
        groupList.setPullRefreshEnable(true);
        groupList.setXListViewListener(new ClassGroupListRefreshListener(this));
        groupList.setOnItemClickListener(new ClassGroupItemClickListener(this));
        groupList.setOnItemLongClickListener(new ClassGroupItemLongClickListener(this));

        scoreClassView = findViewById(R.id.score_class_view);
        scoreClassList = (ListView) findViewById(R.id.score_class_list);
        scoreClassButton = getTitleArrowView();
        groupTitleView = getTitleBtView();
        scoreClassView.setOnClickListener(new ClassGroupFilterHideListener(this));
        scoreClassList.setOnItemClickListener(new ClassGroupSubjectClickListener(this));

        ImageView createButton = getTitleRightImage();
        createButton.setVisibility(View.VISIBLE);
        createButton.setImageResource(R.drawable.v2_class_add_group_icon);
        createButton.setOnClickListener(new ClassGroupCreateClickListener(this));

        errorImage = (ImageView) findViewById(R.id.img_error_again);
        noDataImage = (ImageView) findViewById(R.id.img_no_data);
        errorImage.setOnClickListener(new ClassGroupRefreshClickListener(this));

        classId = getIntent().getStringExtra("classId");
        String subjectStr = getIntent().getStringExtra("subjectStr");
        try {
            // A null extra, or an id that parseInt rejects, throws here, and the catch closes the
            // screen. For example, "2,5" gives two entries with firstClassId "2".
            String[] subjectIds =  subjectStr.split(",");
            firstClassId = subjectIds[0];

            classList = new ArrayList<ClassData>();
            for (String subjectId : subjectIds) {
                ClassData subject = new ClassData();
                subject.setClassId(subjectId);
                // The id is reused as the ClassData's class id. For example, "3" gives subject 3's
                // name followed by the group suffix string.
                subject.setClassName(GradeSubjectUtils.subjectName(Integer.parseInt(subjectId))+getResources().getString(R.string.tag_class_group));
                classList.add(subject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            finish();
            return;
        }

        // Not reached after finish() from the catch above, so classList is not null by then.
        showClass(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Cleared before loading, so each setting of the flag causes only one reload.
            needsRefresh = false;
            loadGroups();
        }
    }

    final void showClass(int i) {

        // With a single subject there is nothing to switch to, so the arrow is hidden and the
        // title ignores taps.
        if (classList.size() == 1) {
            scoreClassButton.setVisibility(View.GONE);
            groupTitleView.setEnabled(false);
        } else {
            scoreClassButton.setVisibility(View.VISIBLE);
            groupTitleView.setEnabled(true);
        }

        if (scoreClassAdapter == null) {
            scoreClassAdapter = new ClassSelectAdapter(classList,
                    getApplicationContext());
            scoreClassList.setAdapter(scoreClassAdapter);
        } else {
            scoreClassAdapter.setClasses(classList);
        }
        // The selected entry is found by firstClassId, while the title comes from index i. The
        // showClass(0) call from onCreate uses the first subject for both.
        scoreClassAdapter.setSelectedClassId(firstClassId);
        setTitle(scoreClassAdapter.getClasses().get(i).getClassName());
        // A new toggle listener replaces the old one on every call.
        groupTitleView.setOnClickListener(new ClassGroupFilterToggleListener(this));
        loadGroups();
    }

    final void loadGroups() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // Sends the class id together with the current subject id.
        ApiRequests2.getClassGroups(getActivity(), classId, firstClassId, new ClassGroupListLoadCallback(this));
    }

    final void updateGroupName(String groupName) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // Only the class id and the name are sent, with subject and group id null.
        // ClassGroupCreateActivity's submitGroup passes both of them instead.
        HttpRequests.addGroup(getActivity(), classId, null, null, groupName, new ClassGroupListUpdateCallback(this));
    }

    final void showGroups(List<ClassGroupBean.ClassGroupItem> groupItems) {
        noDataImage.setVisibility(View.GONE);
        if (groupItems != null && groupItems.size() != 0) {
            // A blank item is inserted at index 0 of the caller's list, so the adapter receives at
            // least two entries in this branch.
            groupItems.add(0, new ClassGroupBean.ClassGroupItem());
            if (groupAdapter == null) {
                groupAdapter = new ClassGroupAdapter2(groupItems, getApplicationContext());
                groupList.setAdapter(groupAdapter);
            } else {
                groupAdapter.setGroups(groupItems);
            }
        } else {
            // An empty or null result empties an existing adapter and shows the no-data image.
            // Before any adapter exists, only the image changes.
            if (groupAdapter != null) {
                groupAdapter.setGroups(new ArrayList<ClassGroupBean.ClassGroupItem>());
            }
            noDataImage.setVisibility(View.VISIBLE);
        }
    }
}
