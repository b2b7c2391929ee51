/*
 * Lists the teacher's classes and offers a button to create one. onResume loads the class list
 * through ClassManagerCallback whenever the static needsReload flag is set. showGuideOnFirstItem
 * can overlay a guide image below the first visible row, and it clears guideShowing whenever no
 * guide can be shown.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.GuideView;
import com.fenvolio.im.v2.adapter.ClassAdapter;

public class ClassManagerAcyivity extends BaseActivity {
    /**
     * Static so other screens can ask for a reload; onResume clears it before calling loadClasses,
     * so one set gives one reload.
     */
    public static boolean needsReload = true;
    ListView classListView;
    ClassAdapter classAdapter;
    View createClassButton;
    View emptyView;
    boolean guideShowing;

    /**
     * getChildAt(0) is the first row currently on screen, and it is null while the list has no
     * laid-out rows.
     */
    final void showGuideOnFirstItem() {
        View firstChild = this.classListView.getChildAt(0);
        if (firstChild != null) {
            showClassGuide(firstChild);
        } else {
            this.guideShowing = false;
        }
    }

    protected void loadClasses() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.getClassList(getActivity(), new ClassManagerCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_class_manager);
        findViewById(R.id.title_back).setOnClickListener(new ClassManagerBackClickListener(this));
        setTitle(getResources().getString(R.string.title_class_manager));
        needsReload = true;
        this.emptyView = findViewById(R.id.view_empty);
        this.classListView = (ListView) findViewById(R.id.class_list);
        this.classListView.setOnItemClickListener(new ClassItemClickListener(this));
        this.createClassButton = findViewById(R.id.create_class);
        this.createClassButton.setOnClickListener(new CreateClassClickListener(this));
        // The manager_class view is hidden unless app_mode is stored as 0; a missing value reads
        // as -1 and also hides it.
        if (PreferenceUtils.getInt2(getActivity().getApplicationContext(), "app_mode", -1) != 0) {
            findViewById(R.id.manager_class).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            loadClasses();
        }
    }

    private void showClassGuide(View target) {
        // A target that is not on screen gets no guide, and guideShowing is reset.
        if (!target.isShown()) {
            this.guideShowing = false;
            return;
        }
        // Views without an id get a tag instead.
        if (target.getId() == View.NO_ID) {
            target.setTag(String.valueOf(getActivity().getClass().getSimpleName()) + "_class_manager_list");
        }
        ImageView image = new ImageView(getActivity());
        image.setImageResource(R.drawable.v211_class_manage_guide_page);
        // The guide image sits below the target, offset 10 downward, and closes on a tap.
        GuideView.Builder.newInstance(getActivity()).setTargetView(target).setCustomGuideView(image).setDirection(GuideView.Direction.BOTTOM).setOffset(0, 10).setOnClickExit(true).build().show();
    }
}
