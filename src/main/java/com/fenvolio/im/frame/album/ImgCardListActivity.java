/*
 * Shows one folder's images in a grid and collects the user's picks as file paths, up to maxCount.
 * The grid adapter's click listener calls toggleSelection, whose return value becomes the checkbox
 * state; the confirm button's listener calls submitResult, which returns the list under FILES_KEY.
 * When maxCount is 1 the button shows a fixed label instead of a running count.
 */
package com.fenvolio.im.frame.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.album.adapter.ImageGridAdapter;
import com.fenvolio.im.frame.album.folder.AlbumFolder;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片库
 */
public class ImgCardListActivity extends BaseActivity {

    /**
     * 选择文件的key
     */
    public static final String FILES_KEY = "files";

    /**
     * 最大数量
     */
    public static int maxCount = 5;

    /**
     * 确定按钮
     */
    Button submitButton;

    /**
     * 路径列表
     */
    ArrayList<String> selectedFiles;

    /**
     * 当前文件夹内容
     */
    AlbumFolder folder;

    /**
     * 点击事件
     * @param position position
     * @param isSelected isSelected
     * @return boolean
     */
    public boolean toggleSelection(int position, boolean isSelected) {
        // position indexes folder.paths, the same list the grid adapter was built from.
        String path = folder.paths.get(position);
        File file = new File(path);
        // 判断文件是否存在
        if (!file.exists()) {
            // A file gone from disk is never added, so its checkbox ends unchecked.
            return false;
        } 
        // 选择限制
        if (maxCount != 1) {
            // isSelected is the checkbox state before the tap, so true means this tap deselects.
            if (isSelected) {
                // 去除
                selectedFiles.remove(path);
                // 按钮显示数量
                this.submitButton.setText(String.format(
                        this.getResources().getString(R.string.album_button_text_incomplete),
                        selectedFiles.size(),
                        maxCount
                ));

                return false;
            }

            // With maxCount 5 and five paths held, a sixth tap shows the limit toast and returns
            // false, leaving that box unchecked.
            if (selectedFiles.size() >= maxCount) {
                // 超过最大数量
                ToastUtils2.showShortToast(this.getActivity(), String.format(
                        this.getResources().getString(R.string.album_toast_max), maxCount));
                return false;
            }

            selectedFiles.add(path);

            // 按钮显示数量
            this.submitButton.setText(
                    String.format(
                            this.getResources().getString(R.string.album_button_text_incomplete),
                            selectedFiles.size(),
                            maxCount)
                    );

            return true;
        } else {
            // Single-choice branch: same steps, but the button label is not changed.
            if (isSelected) {
                // 去除
                selectedFiles.remove(path);

                return false;
            }

            // With maxCount 1 a second pick is refused until the first is deselected.
            if (selectedFiles.size() >= maxCount) {
                // 超过最大数量
                ToastUtils2.showShortToast(this.getActivity(), 
                        this.getResources().getString(R.string.album_toast_one_max));
                return false;
            }

            selectedFiles.add(path);

            return true;
        }   

    }

    /**
     * 提交界面结果
     */
    public void submitResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads this list under FILES_KEY; ImgFolderListActivity forwards it as its own
        // result.
        bundle.putStringArrayList(FILES_KEY, selectedFiles);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_album_imgsdlist);
        setTitle(getResources().getString(R.string.function_img_choice));

        this.setBackClickListener(new CardCloseListener(this));

        // 按钮
        submitButton = this.getFinishButton();
        submitButton.setVisibility(View.VISIBLE);

        // Starts empty each time, so the button first reads zero of maxCount.
        selectedFiles = new ArrayList<String>();
        // Reads the folder under the literal "data", which matches ImgFolderListActivity.DATA_KEY;
        // it must be present, since folder.paths is used below.
        folder = (AlbumFolder) this.getIntent().getSerializableExtra("data");

        // 按钮显示数量
        if (maxCount != 1) {
            submitButton.setText(
                    String.format(
                            this.getResources().getString(R.string.album_button_text_incomplete),
                            selectedFiles.size(),
                            maxCount)
                    );
        } else {
            submitButton.setText(
                    this.getResources().getString(R.string.album_button_text));
        }
        
        submitButton.setOnClickListener(new CardSubmitListener(this));

        // Image loading through Universal Image Loader pauses while the grid scrolls but not while
        // it flings, per the listener's flags.
        GridView simpleGrid = (GridView) findViewById(R.id.iga_grid_view);
        // 滚动监听
        simpleGrid.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, false));

        ImageGridAdapter customGridAdapter = new ImageGridAdapter(
                this.getActivity(), folder.paths);
        simpleGrid.setAdapter(customGridAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped on destroy; toggleSelection and submitResult must not run after this.
        selectedFiles = null;
        folder = null;
    }

    @Override
    public void refreshOnResume() {
    }
}
