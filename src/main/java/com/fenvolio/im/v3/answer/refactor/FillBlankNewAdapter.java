/*
 * Backs the rows of a fill-in-the-blank question, one row per blank, and keeps per-blank state in
 * two parallel lists: blankItems for the student's text and images, and correctionItems for the
 * grader's images. The row count is fixed by the constructor. In editable mode a row shows an
 * input, a camera button and the first picked image, and answerItems (from setAnswerItems or
 * setStudentAnswer) is copied into blankItems during binding. setSelectedImages changes one
 * blank's images and URLs, and getData hands back blankItems with URLs rebuilt from the images.
 * Otherwise rows are read-only and show the studentAnswer text plus any correction image that
 * differs from the student's.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.BlankItemEventBusBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.FillBlankEventBusBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.utils.TrimTextWatcher;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class FillBlankNewAdapter extends RecyclerView.Adapter<FillBlankNewAdapter.BlankViewHolder> {

    protected List<ImagePickerAdapter3By3> pickerAdapters = new ArrayList<>();
    protected List<ImagePickerAdapter3By3> extraPickerAdapters = new ArrayList<>();
    /**
     * Index of the blank last changed by setSelectedImages; it stays -1 until then, and
     * imagesChanged and updateStuAnswerUrl index blankItems with it.
     */
    private int selectedIndex = -1;
    private List<ImageItem> selectedImages = new ArrayList<>();
    private List<ImageItem> imageList;

    /**
     * One bean per blank, made in the constructor; it holds the student's text, image list and URL
     * list, and its size is the item count.
     */
    List<BlankItemBean> blankItems = new ArrayList<>();
    /**
     * Same length as blankItems; it is filled only with the correction images found while binding
     * read-only rows.
     */
    List<BlankItemBean> correctionItems = new ArrayList<>();

    private int blankCount;
    private Context context;
    /**
     * The last holder made by onCreateViewHolder, not the holder of any given row;
     * showOriginalImage, applyMinLines and clearAnswer act on it.
     */
    private BlankViewHolder holder;
    private String lastText;
    private int mode;
    /**
     * Starts true and is set false by setSelectedImages.
     */
    boolean initial = true;
    private boolean editable = false;
    private int status;
    /**
     * Saved answers to copy into blankItems during editable binding; onBindViewHolder sets it to
     * null once the last row has been seeded.
     */
    private List<BlankItemBean> answerItems = new ArrayList<>();
    /**
     * Read-only rows take their text, marks and image URLs from this bean's stuFillInBlank list.
     */
    private DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean studentAnswer;

    OnBlankEventListener eventListener;
    private FillBlankFragment fragment;

    public FillBlankNewAdapter(Context context, int blankCount, boolean editable) {
        this.context = context;
        this.blankCount = blankCount;
        this.editable = editable;

        // Decrements the parameter, not the field, so blankCount keeps the count; with 3 it adds
        // three empty beans to each list, and zero or a negative count leaves both lists empty.
        while (blankCount-- > 0) {
            blankItems.add(new BlankItemBean());
            correctionItems.add(new BlankItemBean());
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void updateAnswerItems(List<BlankItemBean> beans) {
        if (answerItems == null) {
            answerItems = new ArrayList<>();
        } else {
            // Empties the old list object itself, so any other holder of that list sees it empty;
            // beans then replaces the reference, and no notify is made, so bound rows keep their
            // text until rebound.
            answerItems.clear();
        }
        answerItems = beans;
        resetAnswerUnhandled();

    }

    @NonNull
    @Override
    public BlankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The wide row layout is used only on a large screen without a notch; every other case
        // gets the vertical layout, and which views the holder finds depends on this choice.
        if(ScreenUtils.isLargeScreen(context) && !ScreenUtils.isNotchScreen()){
            view = LayoutInflater.from(context).inflate(R.layout.v3_layout_fillblank_new_item, parent, false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.v3_layout_fillblank_item_ver, parent, false);
        }
        // Storing the holder here makes the field point at whichever row was created last.
        holder = new BlankViewHolder(view);
        return holder;
    }

    /**
     * studentAnswer must be non-null, since its stuFillInBlank list is read at once; that list
     * also becomes answerItems for editable seeding.
     */
    public FillBlankNewAdapter setStudentAnswer(DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean studentAnswer) {
        this.studentAnswer = studentAnswer;
        this.answerItems = this.studentAnswer.getStuFillInBlank();
        notifyDataSetChanged();
        return this;
    }

    /**
     * Refreshes the rows, then clears the unhandled flag on every blank when editable.
     */
    public FillBlankNewAdapter setAnswerItems(List<BlankItemBean> answerItems) {
        this.answerItems = answerItems;
        notifyDataSetChanged();
        resetAnswerUnhandled();
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull BlankViewHolder holder, final int position) {
        // Caps typed answers at 400 characters.
        holder.answerEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(400)});

        //答案logo
        List<ImageItem> blankImglist = blankItems.get(position).getBlankImglist();
        // Loads only the first image of the blank, as held in blankItems, into the answer
        // thumbnail.
        if (blankImglist != null && blankImglist.size() > 0) {
            ImageItem imageItem = blankImglist.get(0);
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, imageItem.path, holder.blankImage, 0, 0);
        }

        //批改logo
        List<ImageItem> correctionBlankImglist = correctionItems.get(position).getBlankImglist();
        // correctionImage may be absent from the inflated layout, so it is checked before loading.
        if(correctionBlankImglist != null && correctionBlankImglist.size() > 0 && holder.correctionImage != null){
            ImageItem imageItem = correctionBlankImglist.get(0);
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, imageItem.path, holder.correctionImage, 0, 0);
        }

        //答案logo事件监听
        if (holder.blankImage != null) {
            // The listener keeps the position this row was bound at; a rebind replaces it.
            holder.blankImage.setOnClickListener(new FillBlankItemClickListener(this, position));
        }
        //批改logo事件监听
        if(holder.correctionImage != null){
            holder.correctionImage.setOnClickListener(new FillBlankClickListener(this, position));
        }

        // One-based label, so position 0 reads (1).
        holder.indexText.setText("(" + (position + 1) + ")");
        if (editable) {   // 待解答的填空题

            holder.answerEdit.setHint("作答...");
            // Restores the text kept in blankItems, so what was typed stays with its blank when
            // the row is rebound or recycled.
            if (!TextValidator.isBlank(blankItems.get(position).getStuAnswer())) {
                holder.answerEdit.setText(blankItems.get(position).getStuAnswer());
            } else {
                holder.answerEdit.setText("");
            }

            // One or more images swap the camera button for the thumbnail and result area; with
            // none the camera button shows instead.
            if(blankItems.get(position).getBlankImglist().size() > 0){
                holder.cameraButton.setVisibility(View.GONE);
                holder.blankImage.setVisibility(View.VISIBLE);
                holder.resultLayout.setVisibility(View.VISIBLE);
            }else{
                holder.cameraButton.setVisibility(View.VISIBLE);
                holder.blankImage.setVisibility(View.GONE);
                holder.resultLayout.setVisibility(View.GONE);
            }

            holder.markText.setVisibility(View.GONE);
            holder.cameraButton.setOnClickListener(new BlankItemClickListener(this, position));

            holder.answerEdit.addTextChangedListener(new TrimTextWatcher(holder.answerEdit));

            // The answer watcher is handed to the focus watcher rather than added to the field
            // here.
            BlankAnswerWatcher watcher = new BlankAnswerWatcher(this, holder, position);
            holder.answerEdit.setOnFocusChangeListener(new BlankFocusWatcher(this, holder, watcher));


            // Seeds this row from answerItems, which must hold an entry for each bound position;
            // its text overrides the blankItems text set above.
            if (answerItems != null && answerItems.size() > 0) {
                BlankItemBean ansBean = answerItems.get(position);
                blankItems.get(position).setStuAnswer(ansBean.getStuAnswer());
                holder.answerEdit.setText(ansBean.getStuAnswer());

                // toImageItems gives null for no URLs, so a blank without saved images keeps its
                // current image list.
                List<ImageItem> imglist = toImageItems(ansBean.getStuAnswer2Url());
                if (imglist != null && imglist.size() > 0) {
                    blankItems.get(position).setStuAnswerUrl(ansBean.getStuAnswer2Url());
                    blankItems.get(position).setBlankImglist(imglist);

                    holder.blankImage.setVisibility(View.VISIBLE);
                    holder.cameraButton.setVisibility(View.GONE);
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    if( holder.blankImage != null ){
                        holder.blankImage.setVisibility(View.VISIBLE);
                        ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, imglist.get(0).path, holder.blankImage, 0, 0);
                    }else {
                        Logger.verbose("原图控件不存在");
                    }
                }

                // Binding the last row drops answerItems, so every later bind, including rows not
                // yet bound, uses blankItems alone.
                if (position == blankItems.size() - 1) {
                    answerItems = null;
                }
            }
        }
        else { // 已解答的填空题
            // Makes the field display-only: no focus, cursor, selection or long press.
            holder.answerEdit.setHint("");
            holder.answerEdit.setFocusable(false);
            holder.answerEdit.setFocusableInTouchMode(false);
            holder.answerEdit.setLongClickable(false);
            holder.answerEdit.setTextIsSelectable(false);
            holder.answerEdit.setCursorVisible(false);

            DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answerBean = studentAnswer;
            // Without a student answer list the row keeps only its label and hint settings.
            if (answerBean == null || answerBean.getStuFillInBlank() == null || answerBean.getStuFillInBlank().size() == 0)
                return;

            holder.cameraButton.setVisibility(View.GONE);
            holder.markText.setVisibility(View.VISIBLE);

            List<BlankItemBean> answerList = answerBean.getStuFillInBlank();

            // A null entry for this blank stops here, after the camera is hidden and the mark
            // shown.
            if(answerList.get(position) == null){
                return;
            }

            String stuAnswer = answerList.get(position).getStuAnswer();
            int isRight = answerList.get(position).getIsRight();

            if (!TextValidator.isBlank(stuAnswer)) {
                holder.answerEdit.setText(""+stuAnswer);
            } else {
                holder.answerEdit.setText("");
            }

            // The script font is loaded from assets on every bind.
            Typeface fontboldbt = Typeface.createFromAsset(context.getAssets(), "fonts/brushscriptstd.ttf");
            holder.markText.setTypeface(fontboldbt);

            // Only status 3 with isMarking 1 reaches these branches; each isRight value of 0, 1 or
            // 2 hides markText and markImage, and 0 and 1 also set the ✗ or √ text.
            if (status == 3) { // 已批改的填空题
                if (answerBean.getIsMarking() == 1) { // 判断是否已经批改
                    if (isRight == 0) {
                        holder.markText.setVisibility(View.GONE);
                        holder.markText.setText("✗ ");
                        holder.markImage.setVisibility(View.GONE);
                    } else if (isRight == 1) {
                        holder.markText.setVisibility(View.GONE);
                        holder.markText.setText("√ ");
                        holder.markImage.setVisibility(View.GONE);
                    } else if(isRight == 2){
                        holder.markImage.setVisibility(View.GONE);
                        holder.markText.setVisibility(View.GONE);
                    }
                }
            }


            //学生答案图片
            List<String> stuAnswerUrlList = answerList.get(position).getStuAnswer2Url();
            // Stores the URLs and matching image items in blankItems before showing the first URL
            // in the thumbnail.
            if(stuAnswerUrlList != null && stuAnswerUrlList.size() > 0){

                blankItems.get(position).setStuAnswerUrl(stuAnswerUrlList);
                // Replaces the image list, so each rebind holds these URLs once.
                blankItems.get(position).setBlankImglist(toImageItems(stuAnswerUrlList));
                //加载图片
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, stuAnswerUrlList.get(0), holder.blankImage, 0, 0);

                holder.blankImage.setVisibility(View.VISIBLE);
                holder.cameraButton.setVisibility(View.GONE);
                holder.resultLayout.setVisibility(View.VISIBLE);
            }
            else{
                holder.resultLayout.setVisibility(View.GONE);
            }

            //批改答案图片
            List<String> correctionUrlList = answerList.get(position).getStuAnswerUrl();
            // A correction image counts only where its URL differs from the student image at the
            // same index; one with no student image at that index counts too.
            if(correctionUrlList != null && correctionUrlList.size() > 0){
                //有区别才需要用, 判断老师是否批改过
                List<String> list = new ArrayList<>();
                // For student [a, b] and correction [a, c, d], a matches at index 0 and is
                // dropped, giving [c, d].
                for(int i = 0; i < correctionUrlList.size(); i++){
                    if(stuAnswerUrlList == null || i >= stuAnswerUrlList.size() || !stuAnswerUrlList.get(i).equals(correctionUrlList.get(i))){
                        list.add(correctionUrlList.get(i));
                    }
                }

                // A kept correction shows its layout and both the original and correction labels;
                // an empty result hides them all.
                if(list.size() > 0){
                    correctionItems.get(position).setStuAnswerUrl(list);
                    correctionItems.get(position).setBlankImglist(toImageItems(list));
                    //加载图片
                    if( holder.correctionImage != null ){
                        holder.correctionImage.setVisibility(View.VISIBLE);
                        ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, list.get(0), holder.correctionImage, 0, 0);
                    }else {
                        Logger.verbose("批改图控件不存在");
                    }

                    holder.correctionLayout.setVisibility(View.VISIBLE);
                    holder.originalText.setVisibility(View.VISIBLE);
                    holder.correctionText.setVisibility(View.VISIBLE);
                }else {
                    //无批改答案, 不显示批改结果
                    if( holder.correctionImage != null ){
                        holder.correctionImage.setVisibility(View.GONE);
                    }
                    holder.correctionLayout.setVisibility(View.GONE);
                    holder.originalText.setVisibility(View.GONE);
                    holder.correctionText.setVisibility(View.GONE);
                }
            }else{
                //无批改答案, 不显示批改结果
                if( holder.correctionImage != null ){
                    holder.correctionImage.setVisibility(View.GONE);
                }
                if( holder.correctionLayout != null ){
                    holder.correctionLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Clears the unhandled flag on each blank; read-only adapters leave the flags as they are.
     */
    public void resetAnswerUnhandled() {
        if (editable) {
            for (BlankItemBean item : blankItems) {
                item.setAnswerUnhandled(false);
            }
        }
    }

    /**
     * Views come from whichever layout onCreateViewHolder inflated; binding null-checks
     * blankImage, correctionImage and correctionLayout before some uses.
     */
    class BlankViewHolder extends RecyclerView.ViewHolder {
        EditText answerEdit;
        private ImageView blankImage;
        private ImageView cameraButton;
        private TextView markText;
        private ImageView markImage;
        private LinearLayout contentLayout;
        private TextView indexText;
        private LinearLayout resultLayout;
        private LinearLayout correctionLayout;
        private ImageView correctionImage;
        private TextView correctionText;
        private TextView originalText;

        public BlankViewHolder(View view) {
            super(view);
            answerEdit = view.findViewById(R.id.et_fillblank_answer);
            blankImage = view.findViewById(R.id.rv_fillblank_item);
            cameraButton = view.findViewById(R.id.img_fillblank_camera);
            markText = view.findViewById(R.id.tv_fillblank_mark);
            markImage = view.findViewById(R.id.img_fillblank_mark);
            contentLayout = view.findViewById(R.id.layout_blankcontent);
            indexText = view.findViewById(R.id.tv_fillblank_tihao);
            resultLayout = view.findViewById(R.id.lin_result);
            correctionLayout = view.findViewById(R.id.lin_result2);
            correctionImage = view.findViewById(R.id.rv_fillblank_item2);
            correctionText = view.findViewById(R.id.tex_pigai);
            originalText = view.findViewById(R.id.tex_yuantu);
        }
    }

    /**
     * Loads the first image of the blank at position into the last created holder's thumbnail,
     * which need not be the row at that position.
     */
    private void showOriginalImage(int position){
        List<ImageItem> blankImglist = blankItems.get(position).getBlankImglist();
        if (blankImglist != null && blankImglist.size() > 0) {
            ImageItem imageItem = blankImglist.get(0);
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, imageItem.path, holder.blankImage, 0, 0);
        }
    }


    @Override
    public int getItemCount() {
        return blankItems.size();
    }

    /**
     * Wraps each URL as an ImageItem path in order; null or empty input gives null, not an empty
     * list.
     */
    public List<ImageItem> toImageItems(List<String> urls) {
        if (urls != null && urls.size() != 0) {
            List<ImageItem> imgList = new ArrayList<>();
            for (int i = 0; i < urls.size(); i++) {
                ImageItem item = new ImageItem();
                item.path = urls.get(i);
                imgList.add(item);
            }
            return imgList;
        } else {
            return null;
        }
    }

    /**
     * Compares the images of the blank at selectedIndex with afterItems, first by size and then by
     * path in order, with null counting as empty; for [x.jpg] before and [y.jpg] after the sizes
     * match and the paths differ, so it returns true.
     */
    private boolean imagesChanged(List<ImageItem> afterItems) {

        int beforeSize = blankItems.get(selectedIndex).getBlankImglist() == null ? 0 : blankItems.get(selectedIndex).getBlankImglist().size();
        int afterSize = afterItems == null ? 0 : afterItems.size();

        if (beforeSize != afterSize) {
            return true;
        }
        if (afterSize == 0) {
            return false;
        }
        for (int i = 0; i < beforeSize; i++) {
            if (!afterItems.get(i).path.equals(blankItems.get(selectedIndex).getBlankImglist().get(i).path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * In editable mode each blank's URL list is rebuilt from its image paths, while a blank with
     * no images keeps the URL list it had; the list returned is blankItems itself.
     */
    public List<BlankItemBean> getData() {
        if (editable) {
            for (BlankItemBean blank : blankItems) {
                List<String> imgUrlList = new ArrayList<>();
                // Each blank's image list must be non-null here.
                for (ImageItem item : blank.getBlankImglist()) {
                    imgUrlList.add(item.path);
                }
                if (imgUrlList.size() > 0) {
                    blank.setStuAnswerUrl(imgUrlList);
                }
            }
        }
        return blankItems;
    }

    private ArrayList<String> extractUrls(List<ImageItem> items) {
        ArrayList<String> urls = new ArrayList<>();
        for (ImageItem item : items) {
            urls.add(item.path);
        }
        return urls;
    }

    private boolean replaceMode;
    private boolean markUnhandled;

    /**
     * 更新某个填空的图片
     *
     * @param items         选中的图片
     * @param recyclerIndex 填空的序号
     */
    public void setSelectedImages(List<ImageItem> items, boolean replaceMode, boolean markUnhandled, int recyclerIndex) {
        // Appending nothing returns at once, but replace mode with null or empty items goes on and
        // clears the blank's images.
        if (!replaceMode && (items == null || items.size() == 0)) {
            return;
        }
        // recyclerIndex must be a valid row, since imagesChanged and updateStuAnswerUrl read the
        // blank at selectedIndex.
        selectedIndex = recyclerIndex;
        selectedImages = items;
        this.replaceMode = replaceMode;
        this.markUnhandled = markUnhandled;
        initial = false;
        // For http or https paths whose name before the last dot ends in _1, every "_1." is
        // replaced by ".", so a path ending pic_1.jpg becomes pic.jpg; each path must contain a
        // dot, as substring ends at lastIndexOf(".").
        if (!CommonUtils.isListEmpty(items)) {  //截取_1
            for (ImageItem item : items) {
                String basePath = item.path;
                basePath = basePath.substring(0, basePath.lastIndexOf("."));
                if (isHttpUrl(basePath) && basePath.endsWith("_1")) {
                    item.path = item.path.replace("_1.", ".");
                }
            }
        }
        // This must run before the list is replaced or appended below, or it would compare the new
        // images with themselves.
        if (markUnhandled) {
            blankItems.get(recyclerIndex).setAnswerUnhandled(imagesChanged(items));
        }
        // In replace mode the bean ends up holding the items list itself, or a fresh empty list
        // when items is empty; otherwise the items are appended to the existing list.
        if (replaceMode) {
            blankItems.get(selectedIndex).setBlankImglist(new ArrayList<ImageItem>());
            if (items != null && items.size() > 0) {
                blankItems.get(selectedIndex).setBlankImglist(items);
            }
        } else {
            blankItems.get(selectedIndex).getBlankImglist().addAll(items);
        }
        // The URL list is rebuilt from items alone, so in append mode it holds only the newly
        // added paths.
        if (selectedIndex != -1) {
            updateStuAnswerUrl(items, replaceMode, markUnhandled);
        }
        // A full refresh redraws the changed row's thumbnail and camera button.
        notifyDataSetChanged();

    }

    /**
     * Works on the blank at selectedIndex; null or empty items set its URL list to null in either
     * branch, otherwise the list holds the items' paths in order.
     */
    public void updateStuAnswerUrl(List<ImageItem> items, boolean replaceMode, boolean markUnhandled) {
        BlankItemBean item = blankItems.get(selectedIndex);
        if (items == null || items.size() == 0) {
            if (item.isFromWeb()) {
                blankItems.get(selectedIndex).setStuAnswerUrl(null);
            } else {
                blankItems.get(selectedIndex).setStuAnswerUrl(null);
            }
        } else {
            ArrayList<String> urls = extractUrls(items);
            blankItems.get(selectedIndex).setStuAnswerUrl(urls);
        }
    }

    /**
     * Case-sensitive prefix check.
     */
    protected boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Appends the separator after each URL, then cuts one trailing character, so [a, b] with ","
     * gives "a,b"; the result is right only for a one-character separator.
     */
    private String joinWithSeparator(List<String> urls, String separator) {
        StringBuilder result = new StringBuilder();
        for (String url : urls) {
            result.append(url).append(separator);
        }
        return result.substring(0, result.length() - 1);
    }

    /**
     * Either branch sets a minimum of one line on the last created holder's field.
     */
    private void applyMinLines(boolean initial) {
        if (initial) {
            holder.answerEdit.setMinLines(1);
        } else {
            holder.answerEdit.setMinLines(1);
        }
    }

    public void setEventListener(OnBlankEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Clears only the text field of the last created holder.
     */
    public void clearAnswer() {
        holder.answerEdit.setText("");
    }

    private void updateItem(int position) {}


    /**
     * Callbacks for blank updates, blank removals and whole-question updates; setEventListener
     * stores the listener in a package-visible field.
     */
    public interface OnBlankEventListener {
        void onBlankItemUpdated(BlankItemEventBusBean eventBean);
        void onBlankItemRemoved(BlankItemEventBusBean eventBean);
        void onFillBlankUpdated(FillBlankEventBusBean eventBean);
    }
}
