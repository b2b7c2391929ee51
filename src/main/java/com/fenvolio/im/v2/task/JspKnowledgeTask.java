/*
 * Shows a knowledge page in a WebView and lets the user start a written answer made of text, voice
 * or images. onCreate reads the task id and page URL from the launching intent, configures and
 * loads the WebView, then wires the title buttons; the write button appears only when a task id
 * was supplied. refreshContent hands the same id and URL to JspKnowledgeReply and closes this
 * screen. The inherited imageList is shared by displayImages, onItemClick and resetVoiceState, and
 * the back key closes open panels before it finishes the activity.
 */
package com.fenvolio.im.v2.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class JspKnowledgeTask extends SuperTaskAnswerHelp implements PhotoPagerAdapter.PageActionListener {
    WebView webView;
    String taskId;
    String url;
    View answerTitleView;
    Button writeButton;
    View glanceView;
    /**
     * Pages of the in-screen image viewer; onItemClick turns the unselected ones back into
     * imageList and then replaces this list with an empty one.
     */
    List<PhotoPagerAdapter.PhotoItem> photoItems;
    /**
     * Records the position handed to displayImages; nothing else in this class reads it.
     */
    int selectedPosition = 0;
    /**
     * When true, closing the viewer through onItemClick rebuilds imageList from photoItems; the
     * flag is cleared before the rebuild, so each time it is set the rebuild runs once.
     */
    boolean pendingSubmit;


    @Override
    public void refreshOnResume() {
        super.refreshOnResume();

        // Each title image is skinned only if the current layout contains it, so a layout without
        // one of these views never reaches the cast.
        if (findViewById(R.id.title_skin_br2) != null) {
            ImageView back = (ImageView) findViewById(R.id.title_skin_br2);
            BaseActivity.loadSkinIcon(getApplicationContext(),back,R.string.title_br,R.color.transparent);
        }
        if (findViewById(R.id.title_back_img2) != null) {
            ImageView back2 = (ImageView) findViewById(R.id.title_back_img2);
            BaseActivity.loadSkinIcon(getApplicationContext(),back2,R.string.title_back_icon,R.drawable.base_frame_title_previous_icon);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView((R.layout.v2_activity_task_jsp_normal));
        setBackClickListener(new KnowledgeTaskCloseListener(this));

        // The write button starts hidden and is shown further down only when the intent carried a
        // task id; tapping it goes through KnowledgeTaskRefreshListener.
        writeButton = getFinishButton2();
        writeButton.setText(getResources().getText(R.string.tag_write));
        writeButton.setVisibility(View.GONE);
        writeButton.setOnClickListener(new KnowledgeTaskRefreshListener(this));

        taskId = getIntent().getStringExtra(TaskLauncher2.taskIdKey);
        url = getIntent().getStringExtra(TaskLauncher2.jspUrlKey);
        answerTitleView = findViewById(R.id.answer_title_view);
        answerTitleView.setVisibility(View.GONE);

        glanceView = findViewById(R.id.img_glance_view);

        webView = (WebView) findViewById(R.id.webView);

        // Settings are applied before the clients are attached and before loadUrl, so the first
        // page load already runs with JavaScript and DOM storage on.
        configureWebSettings(webView.getSettings());

        webView.setWebViewClient(new KnowledgeTaskWebClient(this));

        if (taskId != null) {
            writeButton.setVisibility(View.VISIBLE);
        }

        webView.setWebChromeClient(new KnowledgeTaskChromeClient(this));
        webView.loadUrl(url);

        // initViews runs after the page starts loading, and answerEdit is read only after this
        // call, for the watcher at the end of onCreate.
        initViews();
        findViewById(R.id.bar2_title_back).setOnClickListener(new JspKnowledgeRetryListener(this));

        // The title button starts disabled with the 'answer' label; KnowledgeAnswerWatcher gets
        // the button so typing can change it, and resetVoiceState applies the same enable rule.
        Button titleFinish = (Button) findViewById(R.id.ba2_title_finish);
        titleFinish.setText(getResources().getText(R.string.tag_answer));
        titleFinish.setEnabled(false);
        titleFinish.setOnClickListener(new JspKnowledgeReloadListener(this));

        answerEdit.addTextChangedListener(new KnowledgeAnswerWatcher(this, titleFinish));
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, emptied and destroyed before super.onDestroy runs; the null
        // check covers a WebView that was never assigned.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void resetVoiceState() {
        Button titleFinish = (Button) findViewById(R.id.ba2_title_finish);
        // The button is enabled when any one of three inputs exists: non-empty text, a visible
        // voice clip view, or at least one image. For example, empty text, a hidden voice view and
        // a list holding one image still enable it and show 'finish'.
        if (answerEdit.getText().length() == 0 && answerVoiceView.getVisibility() == View.GONE
                && (imageList == null || imageList.size() == 0)) {
            titleFinish.setEnabled(false);
            titleFinish.setText(getResources().getText(R.string.tag_answer));
        } else {
            titleFinish.setEnabled(true);
            titleFinish.setText(getResources().getText(R.string.tag_finish));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings settings) {
        // setMixedContentMode exists only from Lollipop, so older devices skip it; compatibility
        // mode lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);

        settings.setDefaultTextEncodingName("UTF-8");

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Any exception from hiding the on-screen zoom controls is printed and ignored, so the
        // remaining settings are still applied.
        try {
            settings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zoom stays supported while the built-in controls are off, and wide viewport and overview
        // mode are disabled so the page lays out at the WebView's own width.
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(false);

        // 缩放操作
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);

    }

    @Override
    public void refreshContent() {
        // The reply screen receives the same task id and URL, and this activity finishes, so back
        // from the reply screen does not return here.
        Intent intent = new Intent(getActivity(), JspKnowledgeReply.class);
        intent.putExtra(TaskLauncher2.taskIdKey, taskId);
        intent.putExtra(TaskLauncher2.jspUrlKey, url);
        startActivity(intent);
        finish();
    }

    @Override
    public void displayImages(List<ImageInfo2> imageInfos, int position) {
        // Entries flagged ready are skipped because that flag marks the add-image slot rather than
        // a real picture; the rest are copied by path into ImageItems for the preview screen.
        selectedPosition = position;
        ArrayList<ImageItem> images = new ArrayList<>();
        for (ImageCompressor.ImageInfo2 imageInfo : imageInfos) {
            if (!imageInfo.ready) {
                ImageItem item = new ImageItem();
                item.path = imageInfo.path;
                images.add(item);
            }
        }

        // The flag and overridePendingTransition(0, 0) both suppress the transition animation; the
        // result comes back under request code 1003 to the activity from getActivity().
        Intent intent = new Intent(JspKnowledgeTask.this, ImagePreviewDelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        intent.putExtra("extra_image_items", images);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        getActivity().startActivityForResult(intent, 1003);

        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed in every case: it first closes an open answer body, then an open image
        // viewer through onItemClick, and only when neither is open does it finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (answerBodyView.getVisibility() == View.VISIBLE) {
                hideAnswerBody();
            } else if (glanceView.getVisibility() == View.VISIBLE) {
                onItemClick(0);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(int position) {
        // The viewer is always hidden here; the list rebuild below runs only when pendingSubmit
        // was set.
        glanceView.setVisibility(View.GONE);
        if (pendingSubmit) {
            pendingSubmit = false;
            imageList = new ArrayList<>();
            for (PhotoPagerAdapter.PhotoItem item : photoItems) {
                // Items marked selected are dropped, so the remaining ones become the new
                // imageList in pager order.
                if (!item.selected) {
                    ImageInfo2 imageInfo2 = new ImageInfo2();
                    imageInfo2.path = item.url;
                    imageList.add(imageInfo2);
                }
            }

            // extra entry that stands for the "add image" slot
            if (imageList.size() > 0 && imageList.size() < 9) {
                // Three kept images give four entries, with the slot at the end; nine kept images,
                // or none, add no slot.
                ImageInfo2 flag = new ImageInfo2();
                flag.ready = true;
                imageList.add(flag);
            }
            // Message 501 asks the handler to redraw the image grid from the new imageList.
            photoItems = new ArrayList<>();
            handler.sendEmptyMessage(501);
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void loadLayout() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity, so the page does not keep
        // running while the activity is in the background.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
