/*
 * Drives one fill-in-the-blank question page, which has two answer modes chosen by a checkbox: a
 * single text box with a three-column image grid (fill-in-blank type 1), or a per-blank list
 * handled by FillBlankNewAdapter (type 2). restoreState inflates and binds the views, and
 * setupRecyclers then fills them from the saved bundle or from the student's server answer.
 * setupRecyclers runs at once when the page is visible, and otherwise later from
 * setUserVisibleHint. All answer state is kept in the inherited localQuestion, and dirtyFlag
 * records whether images differ from the server baseline held in pickedImages. Submitting
 * compresses local images with Luban, uploads them in batches of ten while requestHandle is kept
 * for cancelling, and then posts the answer JSON.
 */
package com.fenvolio.im.v3.answer.refactor;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.RequestApi;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.answer.adapter.FillBlankHistoryAdapter;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.bean.StringDataBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.KeyboardHeightWatcher;
import com.fenvolio.im.v3.utils.Preconditions;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.utils.TrimTextWatcher;
import com.example.ui.widget.dialog.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Being a PickerActionListener lets the whole-answer image grid send its add and item clicks back
 * here. Per-blank grids report through FillBlankItemEventListener instead.
 */
public class FillBlankFragment
        extends DatikaBaseFragment
        implements AudioRecordContract, ImagePickerAdapter3By3.PickerActionListener {
    private static List<FillBlankFragment> fragments = new ArrayList<>();
    private List<BlankItemBean> blankItems = new ArrayList<>();
    /**
     * Images of the server answer, kept as the baseline that hasImageChanged compares against.
     * They are set by initAnswerViews and onSaveExtra.
     */
    private List<ImageItem> pickedImages;
    private TextView firstLabel;
    private TextView resultLabel;
    private LinearLayout blankLayout;
    private RecyclerView markedImageList;
    private RecyclerView historyList;
    private LinearLayout answerContentLayout;
    private RelativeLayout extraLayout;
    private ImageView cameraView;
    private TextView reeditView;
    public FillBlankNewAdapter blankAdapter;
    private ImagePickerAdapter3By3 imageAdapter;
    /**
     * The host activity, set in onAttach and cleared in onDetach. Camera, picker and preview
     * requests go through it, and index -1 stands for the whole-answer grid.
     */
    ImageActionCallback imageActionCallback;
    int counter = 0;
    // start index of the next batch of files to upload
    int pageOffset = 0;
    List<String> pendingUrls = new ArrayList();
    /**
     * Text of the server answer, stored next to pickedImages when an answer from the web is
     * loaded.
     */
    String blankContent;
    /**
     * Last value passed to setUserVisibleHint. restoreState builds the recyclers right away only
     * when this is true.
     */
    boolean userVisible = false;
    // running upload request, cancelled when the fragment is destroyed
    okhttp3.Call requestHandle;
    EditText answerEdit;
    RecyclerView byBlankList;
    RecyclerView itemList;
    RelativeLayout allLayout;
    CheckBox blankCheckBox;
    /**
     * The bundle given to restoreState, kept so that setUserVisibleHint can run setupRecyclers
     * with it later.
     */
    private Bundle savedState;

    private void hideBlankLayout() {
        if (this.blankLayout != null) {
            this.blankLayout.setVisibility(GONE);
            this.bottomLine.setVisibility(GONE);
        }

    }

    /**
     * Last step of a submit: posts buildSubmitJson through ApiCallback bound to this fragment.
     * uploadFiles calls it directly when no files need uploading.
     */
    final void uploadAnswerSheet() {
        AuthApi.postJsonToEndpoint(this.buildSubmitJson(), new ApiCallback(this));
    }

    /**
     * blankLayout must already be inflated by initRecordView, because there is no null check here,
     * unlike the hide counterpart.
     */
    private void showBlankLayout() {
        this.blankLayout.setVisibility(VISIBLE);
    }

    /**
     * True only when the whole-answer grid is visible, has an adapter with at least one item, and
     * some stored image path is local.
     */
    private boolean hasPendingImages() {
        if (this.itemList != null && this.itemList.getVisibility() == VISIBLE && this.itemList.getAdapter() != null && this.itemList.getAdapter().getItemCount() > 0) {
            return hasLocalAnswerImages();
        } else {
            return false;
        }
    }

    /**
     * A path counts as local when it does not start with "http". For example, a list holding one
     * server URL and then one storage path returns true on the second element. A list made only of
     * server URLs runs out and returns false.
     */
    private boolean hasLocalAnswerImages() {
        if (this.localQuestion == null) {
            return false;
        } else {
            Iterator iterator = this.localQuestion.getStuFillInBlankAnswer2Url().iterator();

            String url;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                url = (String) iterator.next();
            } while (url.startsWith("http"));

            return true;
        }
    }

    private boolean hasText() {
        String text = this.answerEdit.getText().toString();
        return !TextUtils.isEmpty(text);
    }

    /**
     * Per-blank check. The first blank with non-blank text returns true at once. Otherwise it
     * notes whether any blank holds a local image path and returns that after the last blank.
     */
    private boolean hasUnuploadedAnswer() {
        List<BlankItemBean> items = this.getFillInBlankList();
        boolean hasLocalImage = false;
        if (items != null && items.size() > 0) {
            Iterator iterator = items.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    return hasLocalImage;
                }

                BlankItemBean item = (BlankItemBean) iterator.next();
                if (!TextValidator.isBlank(item.getStuAnswer())) {
                    return true;
                }

                if (item.getStuAnswerUrl() != null && item.getStuAnswerUrl().size() > 0) {
                    Iterator urlIterator = item.getStuAnswerUrl().iterator();

                    while (urlIterator.hasNext()) {
                        String url = (String) urlIterator.next();
                        // The break leaves only the URL loop, so the outer loop still checks the
                        // remaining blanks for text.
                        if (!url.startsWith("http")) {
                            hasLocalImage = true;
                            break;
                        }
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Like hasUnuploadedAnswer but ignores text. Blanks whose URL list is null are skipped by the
     * inner do-while, and the result is true if any blank has a path not starting with "http".
     */
    private boolean hasLocalImages() {
        List<BlankItemBean> items = this.getFillInBlankList();
        boolean hasLocalImage = false;
        if (items != null && items.size() > 0) {
            Iterator iterator = items.iterator();

            while (true) {
                BlankItemBean item;
                do {
                    if (!iterator.hasNext()) {
                        return hasLocalImage;
                    }

                    item = (BlankItemBean) iterator.next();
                } while (item.getStuAnswerUrl() == null);

                Iterator urlIterator = item.getStuAnswerUrl().iterator();

                while (urlIterator.hasNext()) {
                    String url = (String) urlIterator.next();
                    if (!url.startsWith("http")) {
                        hasLocalImage = true;
                        break;
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Fills the whole-answer views from localQuestion: the text, an optional history list, the
     * submitted image grid and a second grid of differing images. Both text branches set the same
     * content.
     */
    private void initAnswerViews() {
        String content = this.localQuestion.getBlankContent();
        boolean trackChanges = true;
        if (!TextUtils.isEmpty(content)) {
            if (this.isEditable()) {
                this.answerEdit.setText(content);
            } else {
                this.answerEdit.setText(content);
            }
        }

        List<Integer> historyItems = this.localQuestion.getRightList();
        // The history list appears only when every condition holds: quesStatus is neither 5 nor 2,
        // the page is read-only, the marking flag is 1, and the right list is not empty.
        if (this.quesStatus != 5 && this.quesStatus != 2 && !this.isEditable() && this.localQuestion.getIsMarking() == 1 && historyItems != null && historyItems.size() > 0) {
            this.historyList.setVisibility(VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
            manager.setOrientation(RecyclerView.VERTICAL);
            historyList.setLayoutManager(manager);
            FillBlankHistoryAdapter historyAdapter = new FillBlankHistoryAdapter(this.getActivity(), historyItems);
            // The adapter shows results only when the score status is 3.
            historyAdapter.setShowResult(smallQuesBean.getScoreStatus() == 3);
            historyList.setAdapter(historyAdapter);
        }

        List<String> srcImages = this.localQuestion.getStuFillInBlankAnswer2Url();
        if (srcImages != null && srcImages.size() != 0) {
            ArrayList items = toImageItems(srcImages);
            // A server answer becomes the baseline that later edits are compared against. trackChanges is
            // passed as false so that loading it does not mark the answer dirty.
            if (this.localQuestion.isFromWeb()) {
                this.blankContent = content;
                this.pickedImages = items;
                trackChanges = false;
            }

            // replace is true, so the grid shows exactly these images and does not append them to
            // earlier ones.
            this.displayImages(items, true, trackChanges);
            // The second URL list is compared with the submitted one. When they are equal at every
            // index, both labels are hidden and no extra grid is built.
            List markedUrls = this.localQuestion.getStuFillInBlankAnswerUrl();
            if (markedUrls != null && markedUrls.size() > 0) {
                List extra = new ArrayList();

                for (int i = 0; i < markedUrls.size(); ++i) {
                    // The two lists are compared index by index, so markedUrls must be no longer than
                    // srcImages. Entries that differ from the submitted image are treated as extra
                    // images and shown in the second grid.
                    if (!markedUrls.get(i).equals(srcImages.get(i))) {
                        extra.add(markedUrls.get(i));
                    }
                }

                if (extra.size() > 0) {
                    this.firstLabel.setVisibility(VISIBLE);
                    this.resultLabel.setVisibility(VISIBLE);
                    this.showExtraImages(toImageItems(extra));
                } else {
                    this.firstLabel.setVisibility(GONE);
                    this.resultLabel.setVisibility(GONE);
                }
            }

            // The mistake reason is applied only when submitted images exist, because this call
            // sits inside the image branch.
            this.applyMistakeReason();
        }

    }

    /**
     * Null until setupRecyclers has created blankAdapter. Every caller here handles null.
     */
    @Override
    protected List<BlankItemBean> getFillInBlankList() {
        return this.blankAdapter == null ? null : this.blankAdapter.getData();
    }

    @Override
    protected long getQuestionId() {
        return this.smallQuesBean.getAsSubQuestionId();
    }

    /**
     * Server-loaded answers are never submittable here. Type 2 needs a blank with text or a local
     * image, and other types need text or a pending local image in the grid.
     */
    @Override
    protected boolean isSubmittable() {
        if (this.localQuestion == null) {
            return false;
        } else if (this.localQuestion.getFillInBlankType() == 2) {
            return this.isEditable() && this.localQuestion != null && !this.localQuestion.isFromWeb() && this.hasUnuploadedAnswer();
        } else {
            return this.isEditable() && this.localQuestion != null && !this.localQuestion.isFromWeb() && (this.hasText() || this.hasPendingImages());
        }
    }

    @Override
    void syncFillBlank() {
        this.refreshBlankAdapter();
    }

    /**
     * When local images exist, the base submit is skipped. They are compressed first, and the
     * callback matching the mode takes over the upload. Without local images, or for any other
     * type, the base submit runs directly.
     */
    @Override
    protected void submitAnswer() {
        if (this.localQuestion == null) {
            super.submitAnswer();
        } else {
            if (this.localQuestion.getFillInBlankType() == 1) {
                if (this.hasPendingImages()) {
                    this.compressImages(new FillBlankUploadCallback(this));
                    return;
                }

                super.submitAnswer();
            } else if (this.localQuestion.getFillInBlankType() == 2) {
                if (this.hasLocalImages()) {
                    this.compressImages(new PerBlankUploadCallback(this));
                    return;
                }

                super.submitAnswer();
            } else {
                super.submitAnswer();
            }
        }

    }

    @Override
    protected void onBindExtra() {
        if (this.isEditable()) {
            this.initRecordView();
        }

    }

    @Override
    protected void onSaveExtra() {
        this.blankContent = this.localQuestion.getBlankContent();
        List imageUrls = this.localQuestion.getStuFillInBlankAnswerUrl();
        if (imageUrls != null && imageUrls.size() != 0) {
            this.pickedImages = this.toImageItems(imageUrls);
        }

    }

    /**
     * Redraws every blank row so each one re-reads its data, whatever it contains.
     */
    public void getInputReason() {
        if (this.blankAdapter != null) {
            this.blankAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Only per-blank mode is affected. Clearing the adapter's unhandled flags changes what
     * hasUnhandledAnswers, and so isReadOnly, reports.
     */
    public void refreshBlankAdapter() {
        if (this.localQuestion.getFillInBlankType() == 2) {
            if (this.blankAdapter != null) {
                this.blankAdapter.resetAnswerUnhandled();
            }

        }
    }

    @Override
    public void initRecordView() {
        this.blankLayout = (LinearLayout) this.bottomStub.inflate();
        this.bottomLine.setVisibility(VISIBLE);
        View cameraView = this.blankLayout.findViewById(R.id.iv_camera);
        this.blankLayout.findViewById(R.id.bt_record).setVisibility(GONE);
        this.blankLayout.findViewById(R.id.iv_voice).setVisibility(GONE);
        cameraView.setVisibility(GONE);
        this.blankLayout.findViewById(R.id.ll_submit).setVisibility(GONE);
        this.blankLayout.findViewById(R.id.layout_root_blank).setVisibility(VISIBLE);
        this.blankCheckBox = this.blankLayout.findViewById(R.id.blank_checkbox);
        this.blankCheckBox.setOnClickListener(new SwitchModeClickListener(this));
        this.blankCheckBox.setOnCheckedChangeListener(new FillBlankCheckChangeListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ImageActionCallback) {
            this.imageActionCallback = (ImageActionCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_fillblank_camera) {
            // -1 tells the host that the photo belongs to the whole-answer grid, and not to a
            // single blank.
            this.openCamera(-1);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A forced cancel stops any running upload silently, without the confirmation dialog.
        this.confirmCancelUpload(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.imageActionCallback = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        openImagePreview(
                position,
                this.imageAdapter.getSelectedItems(),
                "_1",
                this.isEditable()
        );
        this.imageActionCallback.onPickerOpen(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser && this.blankAdapter == null && this.byBlankList != null) {
            this.setupRecyclers(this.savedState);
        }

        if (isVisibleToUser && this.blankAdapter != null) {
            this.blankAdapter.notifyDataSetChanged();
        }

        if (this.scrollView != null) {
            this.scrollView.scrollTo(0, 0);
        }

    }

    @Override
    protected boolean isReadOnly() {
        if (this.localQuestion == null) {
            return false;
        } else if (this.localQuestion.getFillInBlankType() == 2) {
            return this.hasUnhandledAnswers(this.getFillInBlankList());
        } else {
            return this.localQuestion != null && this.localQuestion.isFromWeb() && this.dirtyFlag;
        }
    }

    public static FillBlankFragment newInstance(Bundle args) {
        FillBlankFragment fragment = new FillBlankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle's LocalQuestionBean replaces the current one. Type 1 takes a baseline first for
     * server answers and then redraws the whole-answer views. Any other type pushes its blank
     * items into blankAdapter when it exists.
     */
    private void restoreLocalAnswer(Bundle state) {
        this.localQuestion = (LocalQuestionBean) state.getSerializable("saved_state_local_ans");
        if (this.localQuestion != null) {
            List items;
            if (this.localQuestion.getFillInBlankType() == 1) {
                if (this.localQuestion.isFromWeb()) {
                    this.onSaveExtra();
                }

                this.initAnswerViews();
            } else {
                items = this.localQuestion.getStuFillInBlank();
                if (this.blankAdapter != null) {
                    this.blankAdapter.setAnswerItems(items);
                }

                this.applyMistakeReason();
            }

        }
    }

    /**
     * Compares by size first, then path by path at each index. For example, baseline [a, b]
     * against selection [a, c] gives true. A null list counts as size 0, so null against empty
     * gives false.
     */
    private boolean hasImageChanged(List<ImageItem> selected) {
        int oldSize = this.pickedImages == null ? 0 : this.pickedImages.size();
        int size = selected == null ? 0 : selected.size();
        if (oldSize != size) {
            return true;
        } else if (size == 0) {
            return false;
        } else {
            for (int i = 0; i < oldSize; ++i) {
                if (!selected.get(i).path.equals(this.pickedImages.get(i).path)) {
                    return true;
                }
            }

            return false;
        }
    }

    private ArrayList<String> toPathList(List<ImageItem> current) {
        ArrayList selected = new ArrayList();

        ImageItem item;
        for (Iterator iterator = current.iterator(); iterator.hasNext(); selected.add(item.path)) {
            item = (ImageItem) iterator.next();
        }

        return selected;
    }

    /**
     * Does nothing once the fragment is detached and the callback has been cleared.
     */
    private void openCamera(int requestCode) {
        if (this.imageActionCallback != null) {
            this.imageActionCallback.onCameraOpen(requestCode);
        }

    }

    @Override
    protected String getAttachType() {
        return "2";
    }

    @Override
    public void onAddClick() {
        this.imageActionCallback.onPickerOpen(-1);
        ImagePicker.getInstance().setSelectLimit(this.imageAdapter.getMaxSize() - this.imageAdapter.getImageCount());
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        this.getActivity().startActivityForResult(intent, 1002);
    }

    /**
     * Builds the per-blank list, sized by the question's blank count, and wires its events.
     * Editable pages get text watchers and may start a type-2 answer. Read-only pages lock the
     * text box and show the current server answer. The bundle or server answer is then restored
     * last.
     */
    public void setupRecyclers(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        byBlankList.setLayoutManager(manager);
        blankAdapter = new FillBlankNewAdapter(this.getActivity(), smallQuesBean.getFillInBlankNum(), this.isEditable());
        byBlankList.setAdapter(blankAdapter);
        blankAdapter.setMode(quesStatus);
        blankAdapter.setStatus(smallQuesBean.getScoreStatus());
        blankAdapter.setEventListener(new FillBlankItemEventListener(this));
        if (this.isEditable()) {
            if (blankCheckBox != null && blankCheckBox.isChecked()) {
                byBlankList.setVisibility(VISIBLE);
                allLayout.setVisibility(GONE);
            }
            // Watchers run in the order they are added, so the trim watcher sees each change
            // before FillBlankTextWatcher does.
            answerEdit.addTextChangedListener(new TrimTextWatcher(answerEdit));
            answerEdit.addTextChangedListener(new FillBlankTextWatcher(this));
            // A per-blank answer object is created only when the checkbox is already checked and
            // no answer exists yet.
            if (blankCheckBox != null && blankCheckBox.isChecked() && localQuestion == null) {
                localQuestion = new LocalQuestionBean();
                localQuestion.setQuestionId(this.getQuestionId());
                localQuestion.setFillInBlankType(2);
            }
        } else {
            // Read-only mode: the text box accepts no focus, selection or cursor, so it behaves as
            // a label.
            cameraView.setVisibility(GONE);
            this.answerEdit.setFocusable(false);
            this.answerEdit.setFocusableInTouchMode(false);
            this.answerEdit.setLongClickable(false);
            this.answerEdit.setTextIsSelectable(false);
            this.answerEdit.setCursorVisible(false);
            this.answerEdit.setHint("");
            this.answerEdit.setTextColor(this.getResources().getColor(R.color.v3_g6));
            if (!CommonUtils.isListEmpty(this.getStudentAnswers())) {
                DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answer = this.getCurrentStudentAnswer();
                if (answer != null) {
                    // The server answer is wrapped as a LocalQuestionBean marked as from the web,
                    // so isSubmittable returns false for it.
                    localQuestion = new LocalQuestionBean();
                    localQuestion.setFromWeb(true);
                    localQuestion.setQuestionId(this.getQuestionId());
                    localQuestion.setMistakeReason(answer.getMistakeReason());
                    if (answer.getFillInBlankType() == 1) {
                        this.byBlankList.setVisibility(GONE);
                        this.allLayout.setVisibility(VISIBLE);
                        this.cameraView.setVisibility(GONE);
                        String blankContent = answer.getContent();
                        if (!TextValidator.isBlank(blankContent)) {
                            this.answerEdit.setText(blankContent);
                        } else {
                            this.answerEdit.setVisibility(GONE);
                        }

                        // The re-edit hint appears only when quesStatus is 5 and the answer type
                        // is 2. The text box is then given a 16dp top margin and wrap-content
                        // size.
                        if (this.quesStatus == 5 && answer.getType() == 2) {
                            this.reeditView.setVisibility(VISIBLE);
                            if (!TextValidator.isBlank(blankContent)) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.answerEdit.getLayoutParams();
                                layoutParams.setMargins(0, DensityUtil2.dpToPx(this.getActivity(), 16.0F), 0, 0);
                                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                this.answerEdit.setLayoutParams(layoutParams);
                            }
                        } else {
                            this.reeditView.setVisibility(GONE);
                        }

                        this.localQuestion.setBlankContent(blankContent);
                        this.localQuestion.setFillInBlankType(1);
                        this.localQuestion.setIsMarking(answer.getIsMarking());
                        this.localQuestion.setRightList(answer.getRightList());
                        List imageUrl = answer.getStuFillInBlankAnswer2Url();
                        if (imageUrl != null && imageUrl.size() > 0) {
                            this.localQuestion.setStuFillInBlankAnswer2Url(answer.getStuFillInBlankAnswer2Url());
                            this.itemList.setVisibility(VISIBLE);
                            this.itemList.setFocusableInTouchMode(false);
                            this.itemList.requestFocus();
                        } else {
                            this.itemList.setVisibility(GONE);
                        }

                        List markedImageUrls = answer.getStuFillInBlankAnswerUrl();
                        if (markedImageUrls != null && markedImageUrls.size() > 0) {
                            this.localQuestion.setStuFillInBlankAnswerUrl(markedImageUrls);
                            this.markedImageList.setVisibility(VISIBLE);
                            this.markedImageList.setFocusableInTouchMode(false);
                            this.markedImageList.requestFocus();
                            this.firstLabel.setVisibility(VISIBLE);
                            this.resultLabel.setVisibility(VISIBLE);
                        } else {
                            this.markedImageList.setVisibility(GONE);
                            this.firstLabel.setVisibility(GONE);
                            this.resultLabel.setVisibility(GONE);
                        }

                        // Runs after localQuestion holds the text, right list and both URL lists,
                        // because initAnswerViews reads all of them.
                        this.initAnswerViews();
                    } else {
                        this.byBlankList.setVisibility(VISIBLE);
                        this.allLayout.setVisibility(GONE);
                        // blankAdapter is always set at this point, because it was created at the
                        // top of this method.
                        this.blankAdapter.setStudentAnswer(answer);
                        this.localQuestion.setFillInBlankType(2);
                        List items = answer.getStuFillInBlank();
                        this.localQuestion.setStuFillInBlank(items);
                        this.applyMistakeReason();
                    }
                }
            }
        }

        this.restoreFromBundle(savedInstanceState);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void restoreState(Bundle state) {
        super.restoreState(state);
        LinearLayout rootLayout = null;
        if (!ScreenUtils.isLargeScreen(this.getContext()) || ScreenUtils.isNotchScreen()) {
            rootLayout = (LinearLayout) LayoutInflater.from(this.getActivity()).inflate(R.layout.layout_datika_fillblank_edit_ver, this.contentLayout, false);
        }

        if (rootLayout == null) {
            rootLayout = (LinearLayout) LayoutInflater.from(this.getActivity()).inflate(R.layout.layout_datika_fillblank_edit, this.contentLayout, false);
        }

        this.byBlankList = rootLayout.findViewById(R.id.rv_fillblank_byBlank);
        this.itemList = rootLayout.findViewById(R.id.rv_fillblank_item);
        this.markedImageList = rootLayout.findViewById(R.id.rv_fillblank_item2);
        this.historyList = rootLayout.findViewById(R.id.rv_fillblank_history);
        this.allLayout = rootLayout.findViewById(R.id.layout_fillblank_All);
        this.reeditView = rootLayout.findViewById(R.id.tv_fillblank_reedit);
        this.answerContentLayout = rootLayout.findViewById(R.id.layout_fillblank_content);
        this.resultLabel = rootLayout.findViewById(R.id.tex_fill_result);
        this.firstLabel = rootLayout.findViewById(R.id.tex_fill_first);
        this.answerEdit = rootLayout.findViewById(R.id.et_fillblank_answer);
        this.answerEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
        this.cameraView = rootLayout.findViewById(R.id.img_fillblank_camera);
        this.cameraView.setOnClickListener(this);
        this.savedState = state;
        // When the page is not yet visible, setup waits for setUserVisibleHint, which uses the
        // savedState stored above.
        if (this.userVisible) {
            this.setupRecyclers(state);
        }

        KeyboardHeightWatcher.attach(this.getActivity(), new FillBlankKeyboardListener(this));
        this.contentLayout.addView(rootLayout);
        this.restoreFromBundle(state);
        if (this.isEditable()) {
            if (this.blankCheckBox != null && this.blankCheckBox.isChecked()) {
                this.byBlankList.setVisibility(VISIBLE);
                this.allLayout.setVisibility(GONE);
                if (this.localQuestion == null) {
                    this.localQuestion = new LocalQuestionBean();
                    this.localQuestion.setQuestionId(this.getQuestionId());
                }

                this.localQuestion.setFillInBlankType(2);
            } else {
                this.byBlankList.setVisibility(GONE);
                this.allLayout.setVisibility(VISIBLE);
                if (this.localQuestion == null) {
                    this.localQuestion = new LocalQuestionBean();
                    this.localQuestion.setQuestionId(this.getQuestionId());
                }

                this.localQuestion.setFillInBlankType(1);
            }
        }

    }

    private String joinAnswers(List<String> selected, String separator) {
        if (selected != null && selected.size() != 0) {
            StringBuilder sb = new StringBuilder();
            Iterator iterator = selected.iterator();

            while (iterator.hasNext()) {
                String answer = (String) iterator.next();
                sb.append(answer).append(separator);
            }

            return sb.substring(0, sb.length() - 1);
        } else {
            return null;
        }
    }

    /**
     * A saved bundle takes priority. Without one, only editable pages with server answers load
     * them: the second answer when quesStatus is 0, and the current one otherwise. blankCheckBox
     * must be non-null on this path, because it is toggled without a check.
     */
    protected void restoreFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.restoreLocalAnswer(savedInstanceState);
        } else if (this.isEditable() && !CommonUtils.isListEmpty(this.getStudentAnswers())) {
            {
                DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answer = null;
                if (this.quesStatus == 0) {
                    answer = this.getSecondStudentAnswer();
                } else {
                    answer = this.getCurrentStudentAnswer();
                }

                if (answer != null) {
                    String blankContent = answer.getContent();
                    this.localQuestion = new LocalQuestionBean();
                    this.localQuestion.setFromWeb(true);
                    this.localQuestion.setQuestionId(this.getQuestionId());
                    // Type 1 is the default. It stays in place when the server answer's type is
                    // neither 1 nor 2.
                    this.localQuestion.setFillInBlankType(1);
                    localQuestion.setMistakeReason(answer.getMistakeReason());
                    if (answer.getFillInBlankType() == 1) {
                        this.blankCheckBox.setChecked(false);
                        this.localQuestion.setBlankContent(blankContent);
                        this.localQuestion.setStuFillInBlankAnswer2Url(answer.getStuFillInBlankAnswer2Url());
                        this.localQuestion.setStuFillInBlankAnswerUrl(answer.getStuFillInBlankAnswerUrl());
                        this.localQuestion.setFillInBlankType(1);
                        this.localQuestion.setRightList(answer.getRightList());
                        this.initAnswerViews();
                    } else if (answer.getFillInBlankType() == 2) {
                        List items = answer.getStuFillInBlank();
                        this.localQuestion.setStuFillInBlank(items);
                        this.localQuestion.setFillInBlankType(2);
                        this.blankCheckBox.setChecked(true);
                        this.byBlankList.setVisibility(VISIBLE);
                        this.allLayout.setVisibility(GONE);
                        if (this.blankAdapter != null) {
                            this.blankAdapter.setAnswerItems(answer.getStuFillInBlank());
                        }
                    }

                    // Cleared after loading, so the server answer counts as unchanged until the
                    // user edits it.
                    this.dirtyFlag = false;
                }
            }
        }

    }

    /**
     * Wraps each string as an ImageItem with only path set. The list must be non-null.
     */
    public ArrayList<ImageItem> toImageItems(List<String> list) {
        ArrayList images = new ArrayList();

        ImageItem imageItem;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); images.add(imageItem)) {
            String url = (String) iterator.next();
            imageItem = new ImageItem();
            imageItem.path = url;
        }

        return images;
    }

    /**
     * With no paths, the JSON is posted at once. Otherwise upload attachment info is requested
     * first, and FillBlankUploadStartCallback continues with the paths.
     */
    void uploadFiles(ArrayList<String> paths) {
        if (CommonUtils.isListEmpty(paths)) {
            this.uploadAnswerSheet();
        } else {
            AuthApi.getUploadAttachInfo("answerSheetImageFile", new ApiCallback(new FillBlankUploadStartCallback(this, paths)));
        }

    }

    /**
     * Changes chosen through this overload always update dirtyFlag, because it passes true for
     * trackChanges.
     */
    public void displayImages(List<ImageItem> items, boolean replace, int blankIndex) {
        // A blankIndex of -1 means the whole-answer grid. Any other value is handed to the per-blank
        // adapter.
        if (blankIndex == -1) {
            this.displayImages(items, replace, true);
        } else {
            this.blankAdapter.setSelectedImages(items, replace, true, blankIndex);
        }

    }

    /**
     * Shows images in the whole-answer grid, mirrors their paths into localQuestion, switches the
     * editor size and camera icon, and optionally recomputes dirtyFlag.
     */
    public void displayImages(List<ImageItem> items, boolean replace, boolean trackChanges) {
        if (!CommonUtils.isListEmpty(items)) {
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                ImageItem item = (ImageItem) iterator.next();
                String path = item.path;
                // Every path must contain a dot, because the name is cut before the last one. For
                // example, an http path ending in "p_1.jpg" is rewritten to end in "p.jpg".
                // replace changes every "_1." in the path.
                String fullPath = path.substring(0, path.lastIndexOf("."));
                if (this.isHttpUrl(fullPath) && fullPath.endsWith("_1")) {
                    item.path = item.path.replace("_1.", ".");
                }
            }
        }

        // The first call creates the three-column grid and its spacing decoration. Later calls
        // only replace or append items, so the decoration is added once.
        if (this.imageAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(this.getActivity(), 3);
            manager.setOrientation(RecyclerView.VERTICAL);
            this.itemList.setLayoutManager(manager);
            this.imageAdapter = new ImagePickerAdapter3By3(this.getContext(), items, 3);
            if (!this.isEditable()) {
                this.imageAdapter.setAddDisabled(true);
            }

            this.imageAdapter.setPickerListener(this);
            this.itemList.setAdapter(this.imageAdapter);
            this.itemList.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(this.getContext(), 16.0F), 3));
        } else {
            if (replace) {
                this.imageAdapter.setItems(items);
            } else {
                this.imageAdapter.addItems(items);
            }

            this.imageAdapter.notifyDataSetChanged();
        }

        // items must be non-null here, because its size is read without a check.
        if (items.size() > 0) {
            this.cameraView.setVisibility(GONE);
            this.itemList.setVisibility(VISIBLE);
        }

        if (this.localQuestion == null) {
            this.localQuestion = new LocalQuestionBean();
            this.localQuestion.setQuestionId(this.getQuestionId());
            this.localQuestion.setFillInBlankType(1);
        }

        // The stored URL list always follows what the adapter holds after this change. An empty
        // grid stores null in both branches.
        List selectedItems = this.imageAdapter.getSelectedItems();
        if (selectedItems != null && selectedItems.size() != 0) {
            ArrayList paths = this.toPathList(selectedItems);
            this.localQuestion.setStuFillInBlankAnswer2Url(paths);
        } else if (this.localQuestion.isFromWeb()) {
            this.localQuestion.setStuFillInBlankAnswer2Url(null);
        } else {
            this.localQuestion.setStuFillInBlankAnswer2Url(null);
        }

        new ArrayList<>();
        // An empty grid shows the bottom bar and camera icon and gives the editor at least 10
        // lines. Otherwise the grid is shown and an editable editor shrinks to 1 line.
        if (this.imageAdapter.getImageCount() == 0) {
            this.showBlankLayout();
            this.itemList.setVisibility(GONE);
            this.setEditorLarge(true);
            this.cameraView.setVisibility(VISIBLE);
        } else {
            this.itemList.setVisibility(VISIBLE);
            this.cameraView.setVisibility(GONE);
            if (this.isEditable()) {
                this.setEditorLarge(false);
            }
        }

        if (trackChanges) {
            this.dirtyFlag = this.hasImageChanged(items);
        }

    }

    @Override
    public void confirmCancelUpload(boolean isForced) {
        if (isForced) {
            if (this.requestHandle != null) {
                this.requestHandle.cancel();
                this.requestHandle = null;
            }
        } else if (this.requestHandle != null) {
            SessionManager.getSession(C2HW_Application.getAppContext()).dialog = (new CommonDialog.DialogBuilder(this.getActivity())).setMessage("是否取消上传任务").setNegativeButton("否", new FillBlankResetDialogListener(this))
                    .setPositiveButton("是", new FillBlankClearConfirmListener(this)).create();
            SessionManager.getSession(C2HW_Application.getAppContext()).dialog.show();
        } else {
            this.getActivity().finish();
        }

    }

    /**
     * True only when localQuestion is a server answer and at least one blank reports
     * isAnswerUnhandled. A null or empty list gives false.
     */
    public boolean hasUnhandledAnswers(List<BlankItemBean> answers) {
        boolean hasUnhandled = false;
        if (answers != null && answers.size() > 0) {
            Iterator iterator = answers.iterator();

            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!((BlankItemBean) iterator.next()).isAnswerUnhandled());

            hasUnhandled = true;
        }

        return this.localQuestion != null && this.localQuestion.isFromWeb() && hasUnhandled;
    }

    /**
     * Read-only grid for the extra marked images. Adding is disabled, and the click listener
     * receives this adapter so it can preview its items.
     */
    private void showExtraImages(ArrayList<ImageItem> pending) {
        GridLayoutManager manager = new GridLayoutManager(this.getActivity(), 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        markedImageList.setLayoutManager(manager);
        ImagePickerAdapter3By3 adapter = new ImagePickerAdapter3By3(this.getContext(), pending, 3);
        adapter.setAddDisabled(true);
        adapter.setPickerListener(new FillBlankImageClickListener(this, adapter));
        markedImageList.setAdapter(adapter);
        markedImageList.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(this.getContext(), 16.0F), 3));
    }

    private void setEditorLarge(boolean value) {
        if (value) {
            this.answerEdit.setMinLines(10);
        } else {
            this.answerEdit.setMinLines(1);
        }

    }

    /**
     * Collects the paths to upload: the whole-answer list for type 1, which must be non-empty, or
     * every blank's URLs in order for type 2. It then stops on any missing local file and
     * compresses the remaining files with Luban before calling back.
     */
    private void compressImages(UploadCallback callback) {
        if (this.localQuestion != null) {
            List items = new ArrayList();
            List targets;
            Iterator iterator;
            BlankItemBean item;
            if (this.localQuestion.getFillInBlankType() == 1) {
                targets = this.localQuestion.getStuFillInBlankAnswer2Url();
                Preconditions.checkState(targets != null && targets.size() > 0, "文件不存在");
                items = targets;
            } else if (this.localQuestion.getFillInBlankType() == 2) {
                iterator = this.localQuestion.getStuFillInBlank().iterator();

                while (iterator.hasNext()) {
                    item = (BlankItemBean) iterator.next();
                    if (item.getStuAnswerUrl() != null && item.getStuAnswerUrl().size() > 0) {
                        items.addAll(item.getStuAnswerUrl());
                    }
                }
            }

            // Every local path must exist on disk. A single missing file stops the whole submit with a
            // toast, and this happens before the loading dialog is shown, so there is nothing to
            // dismiss.
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); ++i) {
                    if (!((String) items.get(i)).startsWith("http") && !RequestApi.fileExists((String) items.get(i))) {
                        ToastUtils2.showShortToast(this.getActivity(), "图片未找到");
                        return;
                    }
                }
            }

            // After the loading dialog appears, only paths that fileExists accepts are compressed.
            // If none pass, no compression starts.
            this.showLoading();
            ArrayList compressed = new ArrayList();
            ArrayList source = new ArrayList();
            iterator = items.iterator();

            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                if (this.fileExists(path)) {
                    source.add(path);
                }
            }

            // number of files still waiting for compression
            int[] remaining = new int[]{source.size()};
            iterator = source.iterator();

            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                Luban.with(this.getContext()).load(new File(path)).setCompressListener(new FillBlankCompressListener(this, compressed, remaining, callback)).launch();
            }
        }

    }

    /**
     * Sends the next batch of at most ten files, starting at pageOffset. For example, with 23
     * files, successive calls send indexes 0-9, 10-19 and 20-22, and pageOffset goes to 10, 20 and
     * 23. subList is a view of compressedFiles, so that list must not change while the batch is in
     * use.
     */
    public void uploadBatch(ArrayList<String> compressedFiles, StringDataBean data) {
        new ArrayList<>();
        List batch;
        if (this.pageOffset + 10 <= compressedFiles.size()) {
            batch = compressedFiles.subList(this.pageOffset, this.pageOffset + 10);
            this.pageOffset += 10;
        } else {
            batch = compressedFiles.subList(this.pageOffset, compressedFiles.size());
            this.pageOffset = compressedFiles.size();
        }

        Dialog dialog = LoadingDialog.getDialog();
        if (dialog != null) {
            // The loading dialog's key listener handles the back key during the upload.
            dialog.setOnKeyListener(new FillBlankBackKeyListener(this));
        }

        // Kept so that confirmCancelUpload can cancel this request. The result callback receives
        // the full list and data so it can send the next batch.
        this.requestHandle = AuthApi.submitList(batch, data.getData(), null, new ApiCallback(new FillBlankUploadResultCallback(this, compressedFiles, data)));
    }

    /**
     * Receives the compressed file paths once compression has finished, and continues the upload
     * for its answer mode.
     */
    interface UploadCallback {
        void onUploaded(ArrayList<String> paths);
    }

    /**
     * Implemented by the host activity. This file passes -1 as the index for the whole-answer
     * grid.
     */
    public interface ImageActionCallback {
        void onPickerOpen(int index);

        void onPreviewOpen(int index);

        void onCameraOpen(int index);
    }
}
