/*
 * Lists local image folders and relays the chosen images back to its caller. onCreate starts
 * FolderLoadThread, which fills folders and folderMaps and posts MSG_LOAD_DONE to the
 * FolderHandler, which then fills the list; a folder tap opens ImgCardListActivity, and its OK
 * result is forwarded unchanged as this activity's result before it finishes.
 */
package com.fenvolio.im.frame.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.album.adapter.FolderListAdapter;
import com.fenvolio.im.frame.album.folder.AlbumFolder;
import com.fenvolio.im.frame.superclass.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片文件夹
 */
public class ImgFolderListActivity extends BaseActivity {

    /**
     * 传递文件夹数据的key
     */
    public static final String DATA_KEY = "data";

    /**
     * 文件夹内容出的请求
     */
    static final int REQUEST_CARD_LIST = 901;

    /**
     * 本地文件夹列表
     */
    List<AlbumFolder> folders;

    /**
     * 文件夹展示的map
     */
    List<HashMap<String, String>> folderMaps;

    /**
     * 文件夹列表
     */
    ListView folderList;

    /**
     * 文件夹列表适配器
     */
    FolderListAdapter adapter;


    /**
     * 加载完成状态码
     */
    static final int MSG_LOAD_DONE = 1;

    /**
     * 加载线程使用handler
     */
    Handler handler = new FolderHandler(this);

    /**
     * 子项点击
     */
    AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled grid, e.g. closed by its back control without a result, leaves the user on
        // the folder list.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Matches only requests this activity made with REQUEST_CARD_LIST from
            // FolderItemClickListener.
            case REQUEST_CARD_LIST:
                if (data == null) {
                    break;
                }

                Bundle bundle = data.getExtras();
                ArrayList<String> filesArray = null;
                // Either a missing bundle or a missing FILES_KEY list ends handling without
                // finishing.
                if (bundle != null && bundle.getStringArrayList(ImgCardListActivity.FILES_KEY) != null) {
                    filesArray = bundle.getStringArrayList(ImgCardListActivity.FILES_KEY);
                }

                if (filesArray == null) {
                    break;
                }

                Intent intent = new Intent();
                // The whole bundle is copied, so the caller reads the list under
                // ImgCardListActivity.FILES_KEY.
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_album_imgfolderlist);
        setTitle(getResources().getString(R.string.function_img_choice));

        this.setBackClickListener(new FolderCloseListener(this));

        folderList = (ListView) findViewById(R.id.ifl_list_view);
        // Started after folderList is found, since the handler later sets its adapter.
        new FolderLoadThread(this).start();
        // Paired with setStatusBarDark, which FolderHandler calls when it gets a message.
        this.setStatusBarLight();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter = null;
        folders = null;
    }

    @Override
    public void refreshOnResume() {
    }
}
