/*
 * Search screen for picking a video to attach to a task: a keyword search sends a paged request
 * for the subject and grade passed in the intent, and VideoSearchCallback fills the grid and
 * advances pageIndex. The search input, clear button and search button are wired to separate
 * listener classes that receive this activity and lead into search(). search() hides the keyboard,
 * stores the keyword, resets pageIndex to 0 and shows the loading overlay before calling
 * requestVideos(). Tapping a grid cell opens the video detail screen through
 * VideoItemClickListener.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.RecommendVideoBean;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.adapter.RecommendVideoAdapter;

import java.util.ArrayList;

/**
 * 任务推送-视频-搜索页面
 */
public class CreateTaskVideoSearch extends BaseActivity{

    /**
     * Subject and grade sent with every search request; read from the "subjectListData" extra and
     * also forwarded to the detail screen.
     */
    SubLessonBean.SubLessonData.SubjectListData subjectData;

    XListView listView;
    GridView gridView;
    /**
     * Grid adapter; it stays null until the first successful result creates it, and
     * VideoItemClickListener reads the tapped video from it.
     */
    RecommendVideoAdapter adapter;
    EditText searchInput;
    View clearButton;

    /**
     * Last submitted search text, kept so later page requests reuse it.
     */
    String keyword;
    /**
     * Number of result pages loaded for the current keyword: 0 right after search(), and
     * incremented by the callback on each positive result.
     */
    int pageIndex;

    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_activity_task_create_video_search);

        subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");

        findViewById(R.id.title_back_img).setOnClickListener(new CreateTaskVideoSearchCloseListener(this));

        emptyView = (TextView)findViewById(R.id.empty_view);

        searchInput = (EditText) findViewById(R.id.found_search_frame);
        searchInput.setHint(R.string.tag_search);
        clearButton = findViewById(R.id.del_view);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));

        findViewById(R.id.found_search_btn).setOnClickListener(new SearchClickListener(this));

        listView = (XListView)findViewById(R.id.lv_search);
        // Pull-to-load starts disabled; the callback enables it only when the server returns
        // result code 1.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new RefreshLoadListener(this));

        View headerView = LayoutInflater.from(this).inflate(R.layout.v2_activity_task_create_video_search_item, null);
        // The grid lives inside this header, so the results appear as part of the list's header
        // rather than as list rows.
        listView.addHeaderView(headerView);

        gridView = (GridView) headerView.findViewById(R.id.grid_view);

        // The list itself only gets an empty adapter; the callback sets a separate adapter on the
        // grid.
        listView.setAdapter(new RecommendVideoAdapter(new ArrayList<RecommendVideoBean.RecommendVideoData.VideoData>(), getApplicationContext()));

        gridView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    /**
     * 请求视频
     */
    final void requestVideos() {


        // Asks for the next page. With pageIndex 0 the page sent is "1", and after one successful
        // page it is "2".
        HttpRequests.searchTaskVideo(getActivity(), String.valueOf(subjectData.getSubjectId()),
                String.valueOf(subjectData.getGradetId()),
                keyword, String.valueOf(pageIndex + 1), new VideoSearchCallback(this));
    }

    /**
     *
     * 执行搜索
     */
    final void search(String keyword) {


        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);
        }

        this.keyword = keyword;
        // Resetting to 0 makes the callback treat the reply as a first page, so it replaces the
        // grid content instead of appending to it.
        pageIndex = 0;

        LoadingProgressHelper.startLoadingActivity(getActivity());
        requestVideos();
    }
}
