/*
 * Hosts a web-based test in a WebView and builds the screen around it. onCreate takes the task id,
 * page URL and class id from the intent, then sets up the finish button, the class panel and the
 * WebView. For teachers it first requests the task's classes through JspTestTaskClassCallback.
 * Every listener and callback created here is given this activity, and the package-private fields
 * such as webView, classId and teacherClassBean stay open to them. Pictures returned from the
 * picker are compressed and uploaded here, and PicUploadCallback receives the result.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Test task screen: the test page runs in a WebView and talks back through JS alerts (see
 * TaskJsChromeClient). Students answer on the page, with pictures from the camera or album;
 * teachers switch between their classes and open the score screen.
 */
public class JspTestTask extends BaseActivity {
    WebView webView;
    /**
     * Task id from the intent. It is also sent with the teacher's class request.
     */
    String taskId;
    String webUrl;
    /**
     * Class the screen was opened for. refreshClassList marks this one as selected, not
     * currentClassId.
     */
    String classId;
    /**
     * Starts equal to classId but is a separate field, so the two can differ after onCreate.
     */
    String currentClassId;
    View classView;
    ImageView classArrow;
    private ListView classList;
    private ClassSelectAdapter classAdapter;
    /**
     * Stays null until it is set outside onCreate. refreshClassList returns without doing anything
     * while it or its class list is null.
     */
    TeacherClassBean teacherClassBean;
    Button finishButton;
    ImgChoiceDialog loader;
    ImagePreviewView helper;
    /**
     * Created with the instance, before onCreate runs, and tied to this activity for the image
     * source dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new TaskImageSourceListener(this);
    /**
     * Zero means the type has not been read yet.
     */
    private int userType;

    /**
     * Only user types 1 and 2 (teachers) count as teacher; the type is read once from the
     * preferences.
     */
    final boolean isTeacherUser() {
        // A stored 0 keeps userType at 0, so the preference is read again on every call. Once a
        // non-zero type such as 3 is read, later calls return false without reading again.
        if (userType == 0) {
            userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);
        }
        return userType == 1 || userType == 2;
    }

    public Activity getHostActivity() {
        return this;
    }

    /**
     * With one class there is nothing to switch to, so the arrow is hidden and the title does not
     * open the list.
     */
    final void refreshClassList() {
        if (teacherClassBean == null || teacherClassBean.getData().getClassList() == null) {
            return;
        }
        if (teacherClassBean.getData().getClassList().size() == 1) {
            classArrow.setVisibility(View.GONE);
            getTitleBtView().setEnabled(false);
        } else {
            classArrow.setVisibility(View.VISIBLE);
            getTitleBtView().setEnabled(true);
        }
        // The adapter is built on the first call and reused after that, so later calls only
        // replace its class list.
        if (classAdapter == null) {
            classAdapter = new ClassSelectAdapter(teacherClassBean.getData().getClassList(), getApplicationContext());
            classList.setAdapter(classAdapter);
        } else {
            classAdapter.setClasses(teacherClassBean.getData().getClassList());
        }
        classAdapter.setSelectedClassId(classId);
        // Each call makes a new toggle listener that replaces the previous one, so only one is
        // ever attached.
        getTitleBtView().setOnClickListener(new JspTestTaskExpandToggleListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_jsp_normal);
        setBackClickListener(new TestCloseClickListener(this));
        taskId = getIntent().getStringExtra(TaskLauncher2.taskIdKey);
        webUrl = getIntent().getStringExtra(TaskLauncher2.jspUrlKey);
        classId = getIntent().getStringExtra("classId");
        currentClassId = classId;
        helper = new ImagePreviewView(getActivity());

        // The page shows the finish button with result 101 and hides it with 102.
        finishButton = getFinishButton2();
        finishButton.setText(getResources().getText(R.string.tag_finish));
        finishButton.setVisibility(View.GONE);
        finishButton.setOnClickListener(new SubmitFormClickListener(this));

        webView = (WebView) findViewById(R.id.webView);
        // Settings are applied before any page loads, since the only load in onCreate comes at its
        // end.
        configureWebSettings(webView.getSettings());
        webView.setWebViewClient(new TaskWebViewClient(this));
        webView.setWebChromeClient(new TaskJsChromeClient(this));

        classView = findViewById(R.id.score_class_view);
        classList = (ListView) findViewById(R.id.score_class_list);
        classArrow = getTitleArrowView();
        classView.setOnClickListener(new TeacherTitleCollapseClickListener(this));
        classList.setOnItemClickListener(new ClassSpinnerItemClickListener(this));

        // Teachers get the page after their class list arrives; students load it at once.
        if (isTeacherUser()) {
            ImageView scoreButton = getTitleRightImage();
            scoreButton.setImageResource(R.drawable.v2_task_total);
            // The stored schoolId is turned into a decimal string and compared with the
            // online_school_id resource. A missing id reads as 0, so the comparison uses "0".
            if (String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))) {
                scoreButton.setVisibility(View.GONE);
            } else {
                scoreButton.setVisibility(View.VISIBLE);
            }
            scoreButton.setOnClickListener(new TaskScoreNavigateClickListener(this));
            // The loading indicator is started before the class request and is not stopped
            // anywhere in this class.
            LoadingProgressHelper.startLoadingActivity(getActivity());
            ApiRequests2.getTaskClasses(getActivity(), taskId, new JspTestTaskClassCallback(this));
        } else {
            webView.loadUrl(webUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings settings) {
        // setMixedContentMode exists only from Lollipop (API 21) on, so older systems keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // JavaScript has to be on for the page's alerts to reach the chrome client set in
        // onCreate.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Zoom is supported but without the built-in controls. With the wide viewport off, the
        // page is laid out to the WebView's own width.
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
    }

    /**
     * Pictures picked for an answer (request 1002) are compressed, uploaded, and handed to the
     * page by PicUploadCallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than 1004, so it does nothing.
        if (requestCode != 1002 || resultCode != 1004 || data == null) {
            return;
        }
        // The cast is unchecked and expects the picker's list of ImageItem under this key. An
        // empty selection returns before loading starts.
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (items == null || items.size() == 0) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            // Each picture is compressed first, and only the compressed file's path is uploaded.
            // For example, three picks give three paths in one upload request.
            paths.add(ImageCompressor.compressForUpload(getApplicationContext(), item.path).path);
        }
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.uploadImages(getActivity(), paths, new PicUploadCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the WebView together with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is shut down before super.onDestroy, and destroy comes last because the
            // WebView must not be used after it. The null check covers a screen whose onCreate
            // never reached findViewById.
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
