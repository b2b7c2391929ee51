/*
 * Drives a list of numbered fill-in-the-blank rows, each with a text answer and a grid of answer
 * images, in either an answering mode or a read-only result mode chosen at construction. Per-row
 * state lives in blankItems (the student's work) and extraBlankItems (images only in the later URL
 * list), and both are sized once from the blank count. Incoming answers are parked in
 * pendingBlankItems or studentAnswer and only copied into the rows when onBindViewHolder runs
 * after a notifyDataSetChanged. Images picked elsewhere come back through setBlankImages for the
 * row in focusedIndex, which updates that row's image list and URL list and triggers a full
 * rebind. getData then hands the edited blankItems back to the caller.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.BlankItemEventBusBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.FillBlankEventBusBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.KeyboardHeightWatcher;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.utils.TrimTextWatcher;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class FillBlankAdapter extends RecyclerView.Adapter<FillBlankAdapter.FillBlankViewHolder> {

    /**
     * Inflates layouts and loads the font asset; must be an Activity when editable, because
     * onBindViewHolder casts it for KeyboardHeightWatcher.
     */
    private Context context;
    private int blankCount;
    private int questionType;
    private String answerText;
    protected List<ImagePickerAdapter3By3> pickerAdapters = new ArrayList<>();
    protected List<ImagePickerAdapter3By3> extraPickerAdapters = new ArrayList<>();
    /**
     * Index of the row whose images setBlankImages last changed; -1 until the first call that gets
     * past its guard.
     */
    private int focusedIndex = -1;
    private List<ImageItem> imageList;
    private List<ImageItem> focusedImages = new ArrayList<>();
    /**
     * One bean per blank, indexed by adapter position; its size is the item count.
     */
    List<BlankItemBean> blankItems = new ArrayList<>();
    /**
     * Parallel to blankItems; only read-only binding fills it, with the extra images shown in the
     * second grid.
     */
    List<BlankItemBean> extraBlankItems = new ArrayList<>();

    /**
     * Answers waiting to be copied into blankItems on the next edit-mode bind; set to null once
     * the last position has been bound.
     */
    private List<BlankItemBean> pendingBlankItems = new ArrayList<>();
    /**
     * Holder last returned by onCreateViewHolder, which the picker binders, setMinLines and
     * clearAnswerText work on; onBindViewHolder points it at the holder being bound for the
     * duration of the picker binding.
     */
    private FillBlankViewHolder viewHolder;
    private FillBlankFragment fragment;
    FillBlankListener listener;
    boolean notYetHandled = true;
    private boolean imagesReplaced;
    private boolean answerChecked;
    private DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean studentAnswer;
    private boolean editable = false;

    /**
     * Fills both lists with blankCount empty beans by counting the parameter down, so the field
     * keeps the original count; zero or a negative count gives empty lists and no rows.
     */
    public FillBlankAdapter(Context context, int blankCount, boolean isEdit) {
        this.context = context;
        this.blankCount = blankCount;
        this.editable = isEdit;
        while (blankCount > 0) {
            blankItems.add(new BlankItemBean());
            extraBlankItems.add(new BlankItemBean());
            blankCount--;
        }
    }

    /**
     * 判断图片是否有更改
     */
    private boolean hasImageChanged(List<ImageItem> images) {
        // Needs a valid focusedIndex. A null image list on the bean counts as zero images.
        int oldImageCount = blankItems.get(focusedIndex).getBlankImglist() == null ? 0 : blankItems.get(focusedIndex).getBlankImglist().size();
        int newImageCount = images == null ? 0 : images.size();
        if (oldImageCount != newImageCount) {
            return true;
        }

        if (newImageCount == 0) {
            return false;
        }

        // Paths are compared index by index, so order matters: old [a, b] against new [b, a]
        // reports a change even though the set is the same.
        for (int ix = 0; ix < oldImageCount; ++ix) {
            if (!images.get(ix).path.equals(blankItems.get(focusedIndex).getBlankImglist().get(ix).path)) {
                return true;
            }
        }

        return false;
    }

    private ArrayList<String> toUrlList(List<ImageItem> images) {
        ArrayList<String> urls = new ArrayList<>();
        for (ImageItem image : images) {
            urls.add(image.path);
        }
        return urls;
    }

    /**
     * In edit mode each blank's image paths are copied into its answer URL list first; a blank
     * with no images keeps whatever URL list it already had, because the copy is skipped when the
     * path list is empty.
     */
    public List<BlankItemBean> getData() {
        if (editable) {
            for (BlankItemBean blankItemBean : blankItems) {
                List<String> stringList = new ArrayList<>();
                for (ImageItem item : blankItemBean.getBlankImglist()) {
                    stringList.add(item.path);
                }
                if (stringList.size() > 0) {
                    blankItemBean.setStuAnswerUrl(stringList);
                }
            }
        }
        return blankItems;
    }


    @Override
    public int getItemCount() {
        return blankItems.size();
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Parks the list and schedules a rebind; clearUnhandled runs right away, before the rows are
     * rebound with the pending answers. Returns this so calls can be chained.
     */
    public FillBlankAdapter updateBlankItems(List<BlankItemBean> blankItems) {
        this.pendingBlankItems = blankItems;
        this.notifyDataSetChanged();
        clearUnhandled();
        return this;
    }

    /**
     * Whichever branch runs, the field ends up holding the caller's list; nothing is rebound here,
     * so the values only reach blankItems on the next bind.
     */
    public void setExternalBlankItems(List<BlankItemBean> blankItems) {
        if (this.pendingBlankItems == null) {
            this.pendingBlankItems = new ArrayList<>();
        } else {
            this.pendingBlankItems = new ArrayList<>();
        }
        this.pendingBlankItems = blankItems;
        clearUnhandled();
    }

    @Override
    @NonNull
    public FillBlankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        // Picks the horizontal row layout when ScreenUtils reports a large screen without a notch,
        // and the vertical variant otherwise; both must contain every id the holder looks up.
        if (ScreenUtils.isLargeScreen(context) && !ScreenUtils.isNotchScreen()) {
            itemView = LayoutInflater.from(context).inflate(R.layout.v3_layout_fillblank_item, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.v3_layout_fillblank_item_ver, parent, false);
        }
        viewHolder = new FillBlankViewHolder(itemView);
        return viewHolder;
    }

    /**
     * studentAnswer must not be null. Its blanks become the pending list for edit mode, while
     * read-only binding reads studentAnswer directly.
     */
    public FillBlankAdapter setStudentAnswer(DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean studentAnswer) {
        this.studentAnswer = studentAnswer;
        pendingBlankItems = studentAnswer.getStuFillInBlank();
        this.notifyDataSetChanged();
        return this;
    }

    /**
     * Resets the unhandled flag that setBlankImages sets when a checked answer's images change;
     * only done in edit mode.
     */
    public void clearUnhandled() {
        if (editable) {
            for (BlankItemBean blankItemBean : blankItems) {
                blankItemBean.setAnswerUnhandled(false);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull FillBlankViewHolder viewholder, @SuppressLint("RecyclerView") int position) {
        // Caps typed answers at 400 characters.
        viewholder.answerEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
        // The picker binders write into the viewHolder field, so it is pointed at the holder being
        // bound and put back afterwards; without the swap every row's grid would be attached to
        // the last created holder.
        FillBlankViewHolder createdHolder = viewHolder;
        viewHolder = viewholder;
        bindImagePicker(position);
        bindExtraImagePicker(position);
        viewHolder = createdHolder;
        // Rows are numbered from one, so position 0 shows (1).
        viewholder.numberText.setText("(" + (position + 1) + ")");
        if (editable) {  // 是作答界面
            viewholder.answerEdit.setHint("作答...");
            if (!TextValidator.isBlank(blankItems.get(position).getStuAnswer())) {
                viewholder.answerEdit.setText(blankItems.get(position).getStuAnswer());
            } else {
                viewholder.answerEdit.setText("");
            }
            // With images, the camera button gives way to the image grid; without images only the
            // camera button is shown.
            if (blankItems.get(position).getBlankImglist().size() > 0) {
                viewholder.cameraButton.setVisibility(View.GONE);
                viewholder.blankRecycler.setVisibility(View.VISIBLE);
                viewholder.resultLayout.setVisibility(View.VISIBLE);
            } else {
                viewholder.cameraButton.setVisibility(View.VISIBLE);
                viewholder.blankRecycler.setVisibility(View.GONE);
                viewholder.resultLayout.setVisibility(View.GONE);
            }
            viewholder.markText.setVisibility(View.GONE);


            viewholder.cameraButton.setOnClickListener(new BlankDeleteClickListener(this, position));


            viewholder.answerEdit.addTextChangedListener(new TrimTextWatcher(viewholder.answerEdit));
            BlankTextWatcher watcher = new BlankTextWatcher(this, viewholder, position);

            viewholder.answerEdit.setOnFocusChangeListener(new BlankFocusChangeListener(this, viewholder, watcher));

            // Requires context to be an Activity, or the cast throws.
            KeyboardHeightWatcher.attach((Activity) context, new KeyboardStateListener(this, viewholder));

            // 用待处理的数据初始化
            if (pendingBlankItems != null && pendingBlankItems.size() > 0) {
                // Assumes the pending list has an entry for every position; a shorter list throws
                // here.
                BlankItemBean blankItemBean = pendingBlankItems.get(position);
                blankItems.get(position).setStuAnswer(blankItemBean.getStuAnswer());
                viewholder.answerEdit.setText(blankItemBean.getStuAnswer());
                List<ImageItem> imageItems = toImageItems(blankItemBean.getStuAnswer2Url());
                if (imageItems != null && imageItems.size() > 0) {
                    blankItems.get(position).setStuAnswerUrl(blankItemBean.getStuAnswer2Url());
                    blankItems.get(position).setBlankImglist(imageItems);
                    // pickerAdapters has an entry at this position because bindImagePicker ran
                    // earlier in this bind.
                    pickerAdapters.get(position).setItems(imageItems);
                    viewholder.blankRecycler.setVisibility(View.VISIBLE);
                    viewholder.cameraButton.setVisibility(View.GONE);
                    viewholder.resultLayout.setVisibility(View.VISIBLE);
                }
                // After the last row has consumed its pending entry the list is dropped, so later
                // rebinds show what is in blankItems instead of overwriting edits.
                if (position == blankItems.size() - 1) { //只有在更新到最后一个后才清空pendingBlankItems
                    pendingBlankItems = null;
                }
            }
        } else {   // 是看结果界面
            // Read-only mode: the text box keeps showing the answer but cannot take focus, be
            // selected or show a cursor.
            viewholder.answerEdit.setHint("");
            viewholder.answerEdit.setFocusable(false);
            viewholder.answerEdit.setFocusableInTouchMode(false);
            viewholder.answerEdit.setLongClickable(false);
            viewholder.answerEdit.setTextIsSelectable(false);
            viewholder.answerEdit.setCursorVisible(false);

            DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean studentAnswer = this.studentAnswer;
            // With no recorded blanks for the student the row keeps its layout defaults or the
            // views left by an earlier binding.
            if (studentAnswer == null || studentAnswer.getStuFillInBlank() == null || studentAnswer.getStuFillInBlank().size() == 0) {   // 学生没有做过题
                return;
            }

            viewholder.cameraButton.setVisibility(View.GONE);
            viewholder.markText.setVisibility(View.VISIBLE);
            List<BlankItemBean> stuFillInBlank = studentAnswer.getStuFillInBlank();


            if (stuFillInBlank.get(position) == null) {
                return;
            }
            String stuAnswer = stuFillInBlank.get(position).getStuAnswer();
            int isRight = stuFillInBlank.get(position).getIsRight();
            if (!TextValidator.isBlank(stuAnswer)) {
                viewholder.answerEdit.setText("" + stuAnswer);
            } else {   // 因为复用
                viewholder.answerEdit.setText("");
            }

            // The mark glyph font is loaded from assets on every bind.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/brushscriptstd.ttf");
            viewholder.markText.setTypeface(typeface);

            // Question types 5 and 2 show no mark at all.
            if (questionType == 5 || questionType == 2) {

            } else {
                // Marks are drawn only when the answer has been marked: isRight 0 shows a cross, 1
                // a tick, 2 swaps the text for markImage; any other value leaves the views as they
                // were.
                if (studentAnswer.getIsMarking() == 1) {
                    if (isRight == 0) {
                        viewholder.markText.setVisibility(View.VISIBLE);
                        viewholder.markText.setText("✗ ");
                        viewholder.markImage.setVisibility(View.GONE);
                    } else if (isRight == 1) {
                        viewholder.markText.setVisibility(View.VISIBLE);
                        viewholder.markText.setText("√ ");
                        viewholder.markImage.setVisibility(View.GONE);
                    } else if (isRight == 2) {
                        viewholder.markImage.setVisibility(View.VISIBLE);
                        viewholder.markText.setVisibility(View.GONE);
                    }
                }
            }

            // The images in stuAnswer2Url fill the main grid and are also copied into blankItems,
            // so getData reflects them.
            List<String> stuAnswer2Url = stuFillInBlank.get(position).getStuAnswer2Url();
            if (stuAnswer2Url != null && stuAnswer2Url.size() > 0) {
                blankItems.get(position).setStuAnswerUrl(stuAnswer2Url);
                blankItems.get(position).setBlankImglist(toImageItems(stuAnswer2Url));
                pickerAdapters.get(position).setItems(toImageItems(stuAnswer2Url));
                viewholder.blankRecycler.setVisibility(View.VISIBLE);
                viewholder.cameraButton.setVisibility(View.GONE);
                viewholder.resultLayout.setVisibility(View.VISIBLE);
            } else {
                viewholder.resultLayout.setVisibility(View.GONE);
            }
            List<String> stuAnswerUrl = stuFillInBlank.get(position).getStuAnswerUrl();
            if (stuAnswerUrl != null && stuAnswerUrl.size() > 0) {
                // 收集与 stuAnswer2Url 同位置不同的图片
                List<String> extraUrl = new ArrayList<>();
                for (int i = 0; i < stuAnswerUrl.size(); i++) {
                    // Keeps each entry of stuAnswerUrl whose index is past the end of
                    // stuAnswer2Url or holds a different URL. Example: stuAnswer2Url [a, b] and
                    // stuAnswerUrl [a, c, d] give extraUrl [c, d].
                    if (stuAnswer2Url == null || i >= stuAnswer2Url.size() || !stuAnswer2Url.get(i).equals(stuAnswerUrl.get(i))) {
                        extraUrl.add(stuAnswerUrl.get(i));
                    }
                }
                if (extraUrl.size() > 0) {
                    extraPickerAdapters.get(position).setItems(toImageItems(extraUrl));
                    extraBlankItems.get(position).setStuAnswerUrl(extraUrl);
                    extraBlankItems.get(position).setBlankImglist(toImageItems(extraUrl));
                    viewholder.extraImageList.setVisibility(View.VISIBLE);
                    viewholder.extraResultLayout.setVisibility(View.VISIBLE);
                    viewholder.originalText.setVisibility(View.VISIBLE);
                    viewholder.correctionText.setVisibility(View.VISIBLE);
                } else {
                    viewholder.extraImageList.setVisibility(View.GONE);
                    viewholder.extraResultLayout.setVisibility(View.GONE);
                    viewholder.originalText.setVisibility(View.GONE);
                    viewholder.correctionText.setVisibility(View.GONE);
                }
            } else {
                viewholder.extraImageList.setVisibility(View.GONE);
                viewholder.extraResultLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds a new read-only adapter on every bind and stores it at this position, replacing any
     * earlier one or appending when the list is shorter.
     */
    private void bindExtraImagePicker(int position) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        ImagePickerAdapter3By3 extraPickerAdapter = new ImagePickerAdapter3By3(context, extraBlankItems.get(position).getBlankImglist(), 3);
        extraPickerAdapter.setAddDisabled(true);
        extraPickerAdapter.setOnItemClickListener(new BlankPhotoPickListener(this, position));
        viewHolder.extraImageList.setLayoutManager(gridLayoutManager);
        viewHolder.extraImageList.setAdapter(extraPickerAdapter);
        if (position < extraPickerAdapters.size()) {
            extraPickerAdapters.set(position, extraPickerAdapter);
        } else {
            extraPickerAdapters.add(extraPickerAdapter);
        }
    }


    private void bindImagePicker(int position) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

        ImagePickerAdapter3By3 pickerAdapter = null;
        // An adapter that already exists at this index is reused and refilled. Otherwise a new one
        // is built on the blank's image list and appended to pickerAdapters.
        if (pickerAdapters.size() <= 0 || position >= pickerAdapters.size()) {
            pickerAdapter = new ImagePickerAdapter3By3(context, blankItems.get(position).getBlankImglist(), 3);
        } else {
            pickerAdapter = pickerAdapters.get(position);
            pickerAdapter.setItems(blankItems.get(position).getBlankImglist());
        }

        // Read-only rows cannot add images; editable rows accept at most one.
        if (!editable) {
            pickerAdapter.setAddDisabled(true);
        } else {
            pickerAdapter.setMaxSize(1);
        }

        pickerAdapter.setOnItemClickListener(new BlankImageClickListener(this, position));
        viewHolder.blankRecycler.setLayoutManager(gridLayoutManager);
        viewHolder.blankRecycler.setAdapter(pickerAdapter);
        // Only newly built adapters are appended; a reused one already sits at this index.
        if (position >= pickerAdapters.size()) {
            pickerAdapters.add(pickerAdapter);
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input, so callers must check before using
     * the result.
     */
    public List<ImageItem> toImageItems(List<String> imgUrls) {
        if (imgUrls == null || imgUrls.size() == 0) return null;
        List<ImageItem> imageItems = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            ImageItem item = new ImageItem();
            item.path = imgUrls.get(i);
            imageItems.add(item);
        }
        return imageItems;
    }

    public void setBlankImages(List<ImageItem> images, boolean replaced, boolean answerChecked, int focusedIndex) {
        // Works only when replacing, or when there is at least one image to append; an append with
        // nothing to add changes nothing.
        if (replaced || !(images == null || images.size() == 0)) {
            this.focusedIndex = focusedIndex;
            this.focusedImages = images;
            this.imagesReplaced = replaced;
            this.answerChecked = answerChecked;
            this.notYetHandled = false;
            if (!CommonUtils.isListEmpty(images)) {
                for (ImageItem item : images) {
                    // Each path must contain a dot, or substring is called with -1 and throws.
                    String prefix = item.path.substring(0, item.path.lastIndexOf("."));

                    // For remote paths whose name before the extension ends in _1, every _1. is
                    // replaced by a dot, so a path ending in p_1.png becomes p.png.
                    if (isRemoteUrl(prefix)) {
                        if (prefix.endsWith("_1")) {
                            item.path = item.path.replace("_1.", ".");
                        }
                    }
                }
            }

            // 是否变化过

            if (answerChecked) {
                // Runs before the image list is overwritten, because hasImageChanged compares the
                // incoming images with the row's current ones.
                blankItems.get(focusedIndex).setAnswerUnhandled(hasImageChanged(images));
            }

            if (replaced) { // 用新的图取代旧的所有图
                // The incoming list itself becomes the row's list and is also held in
                // focusedImages; an empty replacement leaves a fresh empty list.
                blankItems.get(this.focusedIndex).setBlankImglist(new ArrayList<>());
                if (images != null && images.size() > 0) {
                    blankItems.get(this.focusedIndex).setBlankImglist(images);
                }
            } else { // 图片是追加上去的
                // images is non-empty here because the guard above only lets an append through
                // when it has images.
                blankItems.get(this.focusedIndex).getBlankImglist().addAll(images);
            }

            if (this.focusedIndex != -1) {
                updateAnswerUrls(images, replaced, answerChecked);
            }
            // Rebinds every row so the changed grid and the camera button visibility are
            // refreshed.
            notifyDataSetChanged();
        }
    }

    /**
     * Rewrites focusedIndex's answer URLs from the image paths, or clears them to null when there
     * are no images.
     */
    public void updateAnswerUrls(List<ImageItem> images, boolean replaced, boolean answerChecked) {
        BlankItemBean selectedBlank = blankItems.get(focusedIndex);
        if (images == null || images.size() == 0) {  // 没有图片时置为空
            if (selectedBlank.isFromWeb()) {
                blankItems.get(focusedIndex).setStuAnswerUrl(null);
            } else {
                blankItems.get(focusedIndex).setStuAnswerUrl(null);
            }
            return;
        }
        ArrayList<String> urls = toUrlList(images);
        blankItems.get(focusedIndex).setStuAnswerUrl(urls);
    }

    protected boolean isRemoteUrl(String url) {
        // Plain case-sensitive prefix check on the scheme.
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private String joinWithSeparator(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            builder.append(item).append(separator);
        }
        // Only the last character is dropped, so the trailing separator is fully removed when it
        // is one character long: [a, b] with "," gives "a,b".
        return builder.substring(0, builder.length() - 1);
    }

    private void setMinLines(boolean showPic) {
        if (showPic) {
            viewHolder.answerEdit.setMinLines(1);
        } else {
            viewHolder.answerEdit.setMinLines(1);
        }
    }

    /**
     * Looks up every row view once by id; a layout missing an id leaves that field null.
     */
    class FillBlankViewHolder extends RecyclerView.ViewHolder {
        EditText answerEdit;
        private RecyclerView blankRecycler;
        private ImageView cameraButton;
        private TextView markText;
        private ImageView markImage;
        private LinearLayout contentLayout;
        private TextView numberText;
        private LinearLayout resultLayout;
        private LinearLayout extraResultLayout;
        private RecyclerView extraImageList;
        private TextView correctionText;
        private TextView originalText;

        public FillBlankViewHolder(View itemView) {
            super(itemView);
            this.answerEdit = itemView.findViewById(R.id.et_fillblank_answer);
            this.blankRecycler = itemView.findViewById(R.id.rv_fillblank_item);
            this.cameraButton = itemView.findViewById(R.id.img_fillblank_camera);
            this.markText = itemView.findViewById(R.id.tv_fillblank_mark);
            this.markImage = itemView.findViewById(R.id.img_fillblank_mark);
            this.contentLayout = itemView.findViewById(R.id.layout_blankcontent);
            this.numberText = itemView.findViewById(R.id.tv_fillblank_tihao);
            this.resultLayout = itemView.findViewById(R.id.lin_result);
            this.extraResultLayout = itemView.findViewById(R.id.lin_result2);
            this.extraImageList = itemView.findViewById(R.id.rv_fillblank_item2);
            this.correctionText = itemView.findViewById(R.id.tex_pigai);
            this.originalText = itemView.findViewById(R.id.tex_yuantu);

        }
    }

    /**
     * Callback for fill-blank events; it is stored in the package-visible listener field so code
     * holding this adapter can reach it.
     */
    public interface FillBlankListener {
        void onFillBlankEvent(FillBlankEventBusBean event);

        void onBlankItemEvent(BlankItemEventBusBean event);

        void onBlankItemChanged(BlankItemEventBusBean event);
    }

    public void setFillBlankListener(FillBlankListener listener) {
        this.listener = listener;
    }

    /**
     * Clears only the holder in the viewHolder field, that is the last one created, not a chosen
     * row.
     */
    public void clearAnswerText() {
        viewHolder.answerEdit.setText("");
    }
}
