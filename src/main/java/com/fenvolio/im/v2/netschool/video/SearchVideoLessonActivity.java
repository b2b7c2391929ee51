/*
 * Runs the lesson search screen: stored search terms are listed until a query is sent, after which
 * paged server results are shown. Typing, focus, key and click listeners created in onCreate are
 * each given this activity. search saves the term, hides the keyboard and asks the server for the
 * next page, handing a SearchLessonCallback bound to this activity for the reply. showResults
 * fills or extends the result adapter depending on pageNo.
 */
package com.fenvolio.im.v2.netschool.video;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.HistoryRecordStore;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.LessonList;
import com.fenvolio.im.v2.adapter.HistoryListAdapter;
import com.fenvolio.im.v2.adapter.LessonListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索微课
 *
 */
public class SearchVideoLessonActivity extends BaseActivity{

    /**
     * Sentinel appended as the last history row; the adapter renders AddFriendActivity's tag as the
     * "clear history" entry, so it is that tag, and must not collide with a real search term.
     */
    public static String clearHistoryTag = "tag_item_clear_history";

    /**
     * Page last requested; search increments it before each request, so the first request asks for
     * page 1, which showResults treats as a fresh list.
     */
    int pageNo = 0;

    EditText searchEdit;
    ListView historyList;
    TextView emptyView;
    XListView searchList;
    View delView;

    HistoryListAdapter historyAdapter;
    LessonListAdapter searchAdapter;

    /**
     * Term of the latest search, set by search before the request goes out.
     */
    String keyword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_search_video);

        findViewById(R.id.title_back_img).setOnClickListener(new SearchFinishClickListener(this));

        emptyView = (TextView) findViewById(R.id.empty_view);
        searchEdit = (EditText) findViewById(R.id.found_search_frame);
        searchEdit.setHint(R.string.tag_search);

        delView = findViewById(R.id.del_view);
        delView.setVisibility(View.GONE);
        delView.setOnClickListener(new ClearSearchListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));

        searchEdit.setOnKeyListener(new SearchKeyListener(this));

        findViewById(R.id.found_search_btn).setOnClickListener(new SearchClickListener(this));

        historyList = (ListView) findViewById(R.id.lv_history);
        historyList.setOnItemClickListener(new SearchItemClickListener(this));

        searchList = (XListView) findViewById(R.id.lv_search);
        searchList.setPullLoadEnable(false);
        searchList.setPullRefreshEnable(false);

        searchList.setOnItemClickListener(new SearchResultClickListener(this));
        
        searchList.setXListViewListener(new SearchRefreshListener(this));

        // The screen opens on the stored search history rather than on results.
        loadHistory();

    }

    final void loadHistory(){
        historyList.setVisibility(View.VISIBLE);
        // The same value 2 is passed to getRecentHistory, deleteOlderThan and saveHistory, so
        // reads, trims and saves all use the same history set.
        List<String> history = HistoryRecordStore.getInstance(getApplicationContext()).getRecentHistory(2);
        // Once ten or more terms come back, deleteOlderThan is called with the tenth one (index
        // 9); the list shown now still holds every term that was read.
        if(history.size() >= 10){
            HistoryRecordStore.getInstance(getApplicationContext()).deleteOlderThan(history.get(9), 2);
        }

        // The clear-history row is appended only when there is at least one term, so an empty
        // history shows no rows at all.
        if(history.size() > 0){
            history.add(clearHistoryTag);
        }

        // The adapter is built on the first call and refilled with setData on later calls.
        if(historyAdapter == null){
            historyAdapter = new HistoryListAdapter(history, getActivity());
            historyList.setAdapter(historyAdapter);
        }else{
            historyAdapter.setData(history);
        }
    }

    final void search(String key){
        keyword = key;
        // The term is stored before the request is sent, so it enters history even if the search
        // then fails.
        HistoryRecordStore.getInstance(getApplicationContext()).saveHistory(key, 2);
        InputMethodManager imm   = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard from the search field's window when the input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
        }
        // Example: the first call sends page 1 and a second call sends page 2.
        pageNo ++;
        ApiRequests2.searchLessons(
                getActivity(),
                key,
                pageNo,
                new SearchLessonCallback(this));
    }

    final void showResults(List<LessonList> collects){
        // A null result is treated as an empty page.
        if(collects == null){
            collects = new ArrayList<LessonList>();
        }
        // With no rows, the empty view replaces both the history list and the result list.
        if(collects.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
            searchList.setVisibility(View.GONE);
        }
        if(searchAdapter == null){
            searchAdapter = new LessonListAdapter(collects, getSelf());
            searchList.setAdapter(searchAdapter);
        }else{
            // Page 1 replaces the rows; any later page is appended to the adapter's own list and
            // the view is told to redraw.
            if(pageNo == 1){
                searchAdapter.setLessons(collects);
            }else{
                searchAdapter.getLessons().addAll(collects);
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

}
