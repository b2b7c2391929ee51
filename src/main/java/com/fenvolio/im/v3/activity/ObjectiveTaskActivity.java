/*
 * Hosts an ObjectiveTaskFragment built from the launching intent's extras, under a title bar
 * titled from the title extra. The fragment reports through ObjectiveTaskListener: onFinish
 * reloads it and posts a refresh event, and onShowImages opens PreviewOnlyActivity. Picked or
 * previewed images come back through onActivityResult to the fragment's onImagesPicked. Back
 * presses go to the fragment's own history first. The right-hand text opens TopicTaskActivity,
 * carrying over the topic, course and belong type extras.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.v3.fragment.ObjectiveTaskFragment;
import com.google.android.material.tabs.TabLayout;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ObjectiveTaskActivity extends V3BaseActivity implements ObjectiveTaskFragment.ObjectiveTaskListener, View.OnClickListener {
    private TabLayout tabLayout;

    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivLeft;
    private ImageView ivRight;
    private ImageView ivLeftBack;
    private FrameLayout flContainer;
    private ObjectiveTaskFragment taskFragment;

    /**
     * Request codes matched in onActivityResult, where the result codes 1004 and 1005 are checked
     * first.
     */
    public static final int REQUEST_IMAGE_SELECT = 1002;
    public static final int REQUEST_IMAGE_PREVIEW = 1003;

    public void onSetup() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 pairs with REQUEST_IMAGE_SELECT and reads extra_result_items, and 1005 pairs
        // with REQUEST_IMAGE_PREVIEW and reads extra_image_items. Any other pairing, or a null
        // list, is ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_IMAGE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    taskFragment.onImagesPicked(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_IMAGE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    taskFragment.onImagesPicked(images);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_objective_task);
        initView();
        // The fragment receives every launching extra, and its listener is set before the commit
        // attaches it.
        taskFragment = ObjectiveTaskFragment.newInstance(getIntent().getExtras());
        taskFragment.setListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, taskFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // A null fragment, or one with no history, falls through to the default back handling,
        // which closes the activity.
        if (taskFragment != null && taskFragment.canGoBack()) {
            taskFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeftBack = (ImageView) findViewById(R.id.iv_left_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);

        // The tab bar is hidden and a plain title is shown in its place.
        tabLayout.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvRight.setText(R.string.all_tasks_about_the_subject);
        tvRight.setOnClickListener(this);
        ivLeftBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;

            case R.id.tv_right:
                Intent intent = new Intent(this, TopicTaskActivity.class);
                intent.putExtra("topicId", getIntent().getStringExtra("topicId"));
                intent.putExtra("courseName", getIntent().getStringExtra("courseName"));
                // belongType defaults to 0 when absent, while topicId and courseName pass through
                // as null when missing.
                intent.putExtra("belongType", getIntent().getIntExtra("belongType", 0));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onFinish() {
        refreshTaskFragment();
        // Posts the plain string refresh on the default EventBus, where subscribers to String
        // events receive it.
        EventBus.getDefault().post("refresh");
    }

    private void refreshTaskFragment() {
        if (taskFragment != null) {
            // Loading is turned off first, then the page is reloaded.
            taskFragment.setLoadingEnabled(false);
            taskFragment.reloadPage();
        }
    }

    @Override
    public void onStatusCode(int statusCode) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPageChanged(int pageIndex) {

    }

    @Override
    public void onAnswerSubmitted(String questionId, String answer) {

    }

    @Override
    public void onShowImages(List<TaskResultBean.ImgStr> imgStrList, int selectedIndex) {
        // Each ImgStr becomes an ImageItem with only its path set. selectedIndex is passed on as
        // selected_image_position.
        ArrayList<ImageItem> images = new ArrayList<>();
        for (TaskResultBean.ImgStr imgBean : imgStrList) {
            ImageItem image = new ImageItem();
            image.path = imgBean.getImgStr();
            images.add(image);
        }

        Intent intent = new Intent(this, com.fenvolio.im.v3.activity.PreviewOnlyActivity.class);
        // The no-animation flag together with overridePendingTransition(0, 0) opens the preview
        // without a transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", images);
        intent.putExtra("selected_image_position", selectedIndex);
        intent.putExtra("extra_from_items", true);
        // Started for REQUEST_IMAGE_PREVIEW, so a 1005 result carrying extra_image_items is
        // handled in onActivityResult.
        startActivityForResult(intent, REQUEST_IMAGE_PREVIEW);
        overridePendingTransition(0, 0);
    }

    /**
     * Declares the canGoBack and goBack pair. onBackPressed calls methods with these names
     * directly on taskFragment.
     */
    public interface BackHandler {
        boolean canGoBack();

        void goBack();
    }
}
