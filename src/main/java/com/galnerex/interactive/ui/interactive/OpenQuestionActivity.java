/*
 * Runs an open-question screen: a vertical list of tip, question-stem, record, image and input
 * items, with a toolbar submit action, a next button and a change-picture button. Clicks and
 * event-bus messages go to the presenter's mCoreHandler. The handler answers through the
 * PlayerView callbacks here, which replace the list, redraw one row, toggle buttons, show toasts
 * and dialogs, and lock scrolling. onInitView must run before onInitListener and the callbacks,
 * since it creates the views, adapter and dialogs they use.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.dialog.CommonDialog2;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog2;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.ui.CutActivity;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.PictureSelectUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.ViewUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.open.question.ImageItem2;
import com.galnerex.interactive.ui.adapter.open.question.ImageItemAdapter;
import com.galnerex.interactive.ui.adapter.open.question.InputItem;
import com.galnerex.interactive.ui.adapter.open.question.InputItemAdapter;
import com.galnerex.interactive.ui.adapter.open.question.QuestionStemAdapter;
import com.galnerex.interactive.ui.adapter.open.question.QuestionStemItem;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;
import com.galnerex.interactive.ui.adapter.open.question.RecordItemAdapter;
import com.galnerex.interactive.ui.adapter.open.question.TipItem;
import com.galnerex.interactive.ui.adapter.open.question.TipItemAdapter;
import com.galnerex.interactive.ui.adapter.open.question.XSOpenQuestionAdapter;
import com.galnerex.interactive.ui.answer.OpenQuestionPresenter;
import com.galnerex.interactive.ui.view.PlayerView;
import com.galnerex.mrouter.account.AppConfig;

import java.util.HashMap;
import java.util.List;

/**
 * Routed screen whose presenter is created by getPresenter and driven through the PlayerView
 * methods below.
 */
@Route(path = "/interactive/activity_job_task_open_question")
public class OpenQuestionActivity extends XSBaseActivity<OpenQuestionPresenter> implements PlayerView {
    private SToolBar toolBar;
    private RecyclerView recyclerView;
    TextView nextButton;
    private TextView changePicButton;
    XSOpenQuestionAdapter adapter;
    private WrapperLinerLayoutManager layoutManager;
    private CommonDialog2 quitDialog;
    private LoadingDialog2 loadingDialog;

    @Override
    public void getData() {
        Intent intent = getIntent();
        // Without an intent the handler is never asked to move, so no question is loaded.
        if (intent == null) {
            return;
        }
        mCoreHandler.moveToNext();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_open_question;
    }

    @Override
    public OpenQuestionPresenter getPresenter() {
        return new OpenQuestionPresenter();
    }

    @Override
    public void onInitListener() {
        toolBar.setLeftClickListener(v -> {
            onBackPressed();
        });
        toolBar.setRightClickListener(v -> {
            // The handler learns whether the next button is showing, so submitting can tell a
            // mid-sequence state from the last question.
            mCoreHandler.onSubmitClick(nextButton.getVisibility() == View.VISIBLE);
        });
        nextButton.setOnClickListener(v -> {
            mCoreHandler.onNextClick();
        });
        changePicButton.setOnClickListener(v -> {
            // Recording is checked first, so its toast wins when both recording and playback are
            // active.
            if (mCoreHandler.getRecording()) {
                ToastUtils.showCenterToast(XSResourceUtil.getString(R.string.txt_recording));
                return;
            }
            if (mCoreHandler.getPlaying()) {
                ToastUtils.showCenterToast(XSResourceUtil.getString(R.string.txt_playing));
                return;
            }
            // On success the handler receives the current list items and a file URI built from the
            // avatar directory plus AVATAR_PATH, and then answer audio is played.
            ViewUtils.selectPhoto(this, (bitmap, file) -> {
                // the cropped picture is stored at the avatar path
                mCoreHandler.updateVoiceText(adapter.getItems(),
                        "file://" + CutActivity.getAvatarPath(this) + CutActivity.AVATAR_PATH);
                mCoreHandler.playAnswerAudio();
            }, new PictureSelectUtils.Options());
        });
    }

    @Override
    public void onInitView() {
        toolBar = ((SToolBar) findViewById(R.id.sToolBar));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        nextButton = (TextView) findViewById(R.id.nextTv);
        changePicButton = (TextView) findViewById(R.id.changePicTv);

        adapter = new XSOpenQuestionAdapter();

        // Each entry pairs an item class with the delegate that the adapter is given for that
        // class; a new item type needs its own entry here.
        HashMap<Class, ItemDelegate> adapterMap = new HashMap<>();
        adapterMap.put(TipItem.class, new TipItemAdapter());
        adapterMap.put(QuestionStemItem.class, new QuestionStemAdapter());
        adapterMap.put(RecordItem.class, new RecordItemAdapter());
        // The image delegate alone gets the activity, unlike the other four delegates.
        adapterMap.put(ImageItem2.class, new ImageItemAdapter(this));
        adapterMap.put(InputItem.class, new InputItemAdapter());
        adapter.addItemDelegate(adapterMap);

        // This layout manager is kept in a field because setPlayerEnabled toggles its scrolling.
        layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Built once and reused on every back press: cancel only dismisses it, and OK finishes the
        // activity.
        quitDialog = DialogFactory.failedDialog((Context) this)
                .setTitle(XSResourceUtil.getString(R.string.txt_is_login_out))
                .setNegativeText(R.string.txt_dialog_common_cancel)
                .setNegativeListener((dialog, id) -> dialog.dismiss())
                .setPositiveText(R.string.txt_dialog_common_ok)
                .setPositiveListener((dialog, id) -> OpenQuestionActivity.this.finish())
                .build();

        // Shown by resetPlayer and dismissed by showPlayerLoading; dismissal triggers the download
        // cancel set in resetPlayer.
        loadingDialog = DialogFactory.audioDownloadDialog(this);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only the dialog's OK button does.
        quitDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 10000 to 10002 are passed to PictureSelectUtils, which finishes the
        // photo pick started in onInitListener; other results are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
            case 10001:
            case 10002:
                PictureSelectUtils.getInstance().onActivityResultCb(this, requestCode, resultCode, data);
                break;
            default:
        }
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        // Event 25 only refreshes buttons. For event 19, data2 becomes the new current index
        // before the page is refreshed. Both payloads are unboxed as int, so a null or non-Integer
        // value throws.
        switch (event.eventType) {
            case 25: {
                mCoreHandler.updateButtons();
                break;
            }
            case 19: {
                int index = (int) event.data;
                int position = (int) event.data2;
                mCoreHandler.setCurrentIndex(position);
                mCoreHandler.refreshPage();
                break;
            }
        }
    }

    @Override
    public IUIOption getUIOperational() {
        // The activity itself is returned as the UI option object.
        return this;
    }

    @Override
    public void setPlayerItems(List items, boolean complete) {
        // complete selects the finish label, otherwise the next-question label; the item list is
        // then replaced as a whole rather than merged.
        nextButton.setText(complete ?
                XSResourceUtil.getString(R.string.txt_interactive_complete) :
                XSResourceUtil.getString(R.string.txt_interactive_role_play_next_question));
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void setPlayerIndex(int index) {
        // Only the row at index is rebound, for example index 2 redraws just the third item.
        adapter.notifyItemRangeChanged(index, 1);
    }

    @Override
    public void resetPlayer() {
        loadingDialog.show();
        // The listener is set after show, and the downloads are cancelled only once this dialog is
        // dismissed.
        loadingDialog.setOnDismissListener(dialog -> {
            mCoreHandler.cancelDownloads();
        });
    }

    @Override
    public void updatePlayerState(boolean enabledNext, boolean editVisible, boolean buttonEnabled) {
        // Styling assumes the toolbar's right view is a LinearLayout whose first child is a
        // TextView; if either is missing, only the two visibility changes below take effect.
        LinearLayout container = (LinearLayout) toolBar.getRightView();
        if (container != null) {
            TextView button = (TextView) container.getChildAt(0);
            if (button != null) {
                button.setClickable(!buttonEnabled);
                // buttonEnabled picks the primary colour, otherwise the dark grey one.
                int colorId = buttonEnabled ? R.color.colorPrimary : R.color.color_333333;
                button.setTextColor(XSResourceUtil.getColor(colorId));
            }
        }
        // GONE rather than INVISIBLE, so the hidden buttons free their layout space.
        nextButton.setVisibility(enabledNext ? View.VISIBLE : View.GONE);
        changePicButton.setVisibility(editVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlayerText(String text) {
        ToastUtils.showCenterToast(text);
    }

    @Override
    public void showPlayerStart() {
        // Closes the shared loading dialog that showPlayerMessage opens, not this activity's
        // loadingDialog.
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void showPlayerLoading() {
        // Dismissing this dialog fires the listener added in resetPlayer, so the handler cancels
        // its downloads here.
        loadingDialog.dismiss();
    }

    @Override
    public void hidePlayerLoading() {
        // The dialog cannot be cancelled by touch or back, so the user must pick one of its two
        // buttons. Clearing the cache runs on a worker thread after the dialog closes.
        DialogFactory.successDialog(this)
                .setCancelable(false)
                .setNegativeText(R.string.txt_add_to_class_cancel)
                .setNegativeListener((dialog1, id) -> dialog1.dismiss())
                .setPositiveText(R.string.txt_clear_cache)
                .setPositiveListener((dialog12, id) -> {
                    dialog12.dismiss();
                    UIThreadUtil.runOnWorkThread(() -> AppConfig.getInstance().clearCache(this));
                })
                .setTitle("内存空间不足100M！")
                .setMessage("需清除缓存才能作答")
                .build()
                .show();
    }

    @Override
    public void showPlayerMessage(String msg) {
        // Message text goes to the shared loading dialog, which showPlayerStart later closes.
        DialogUtils.showLoadingDialog(this, msg, true);
    }

    @Override
    public void setPlayerEnabled(boolean enabled) {
        // When enabled is false the list cannot be scrolled, while the adapter and items stay as
        // they are.
        layoutManager.setScrollEnabled(enabled);
    }
}
