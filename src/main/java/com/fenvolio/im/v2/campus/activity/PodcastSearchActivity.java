/*
 * Searches podcasts by keyword with paged, signed GET requests and keeps a local keyword history.
 * The editor listener and text watcher drive saveSearchHistory and filterHistory.
 * saveSearchHistory stores the keyword, starts a page-1 search and remembers it as lastKeyword,
 * and footer pulls then ask for later pages of that keyword. Each reply goes to
 * PodcastSearchCallback. showSearchResults either appends a page or replaces the whole result
 * list, then updates the load-more state and the empty-results view. The history list and the
 * result list each share their backing list with their adapter.
 */
package com.fenvolio.im.v2.campus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.CampusDataHolder;
import com.fenvolio.im.db.SearchColumns;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.campus.adapter.PodcastSearchAdapter;
import com.fenvolio.im.v2.campus.adapter.SearchHistoryAdapter;
import com.fenvolio.im.v2.campus.bean.PodcastBean;
import com.fenvolio.im.v2.campus.view.pullview.AbPullToRefreshView;
import com.fenvolio.im.v2.campus.view.sortlistview.CharacterParser;
import com.fenvolio.im.v2.campus.view.sortlistview.PinyinComparator;

import app.codec.SignUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PodcastSearchActivity extends SuperBaseActivity implements EventListener,
        AbPullToRefreshView.OnFooterLoadListener {
    private final String TAG = PodcastSearchActivity.class.getSimpleName();

    Activity activity = this;

    /**
     * Its service saves new history records; loading the stored ones is left to PodcastSearchTask.
     */
    CampusDataHolder searchManager;
    // 搜索关键字
    EditText searchEdit;
    // 清除按钮
    View deleteView;
    // 搜索结果列表
    private ListView resultListView;
    // 搜索历史记录List
    private ListView historyListView;
    // 下拉刷新
    private AbPullToRefreshView refreshView;
    // 取消按钮
    private TextView cancelView;
    // 清除历史记录按钮
    TextView clearHistoryView;
    // 没有搜索历史
    private TextView noHistoryView;
    private RelativeLayout netErrorLayout;
    // 搜索历史适配器
    SearchHistoryAdapter historyAdapter;
    // 搜索结果适配器
    private PodcastSearchAdapter resultAdapter;
    // 最后的搜索关键字
    String lastKeyword;
    // 汉字转换成拼音的类
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Shared by reference with historyAdapter; saveSearchHistory adds to it only when the save
     * succeeds.
     */
    List<SearchColumns> historyRecords = new ArrayList<SearchColumns>();
    /**
     * Starts at 0. Each new keyword resets it to 1, and each footer load adds one, so the first
     * footer load after a new search asks for page 2; a failed page takes its one back.
     */
    private int pageNum = 0;
    LinearLayout searchLayout;
    // 搜索内容集合
    private List<PodcastBean> searchResults = new ArrayList<PodcastBean>();


    private void bindSearchEditor() {
        searchEdit.setOnEditorActionListener(new PodcastSearchEditorListener(this));
    }

    private void loadHistory() {
        // Loads the stored history in a separate task; refreshHistoryView then updates the header
        // text to match historyRecords.
        new PodcastSearchTask(this).execute();
    }

    private void initData() {
        initManagers();
        initResultAdapter();
    }

    private void initManagers() {
        // The history load starts before historyAdapter and its item-click listener are set up in
        // this method.
        searchManager = CampusDataHolder.getInstance(this);
        loadHistory();

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setItems(historyRecords);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new PodcastSearchItemClickListener(this));
    }

    private void initResultAdapter() {
        resultAdapter = new PodcastSearchAdapter(this);
        resultAdapter.setPodcasts(searchResults);
        resultListView.setAdapter(resultAdapter);
    }


    /**
     * With no records, the header shows the "no history" text and stops taking taps, so there is
     * nothing to clear. Otherwise it rebinds and notifies the adapter and offers the clear action.
     */
    final void refreshHistoryView() {
        if (historyRecords.size() == 0) {
            clearHistoryView.setText(getString(R.string.podcast_search_non_history));
            clearHistoryView.setClickable(false);
        } else {
            historyAdapter.setItems(historyRecords);
            historyAdapter.notifyDataSetChanged();
            clearHistoryView.setText(getString(R.string.podcast_search_clear_history));
            clearHistoryView.setClickable(true);
        }
    }


    private void initView() {
        refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        refreshView.setOnFooterLoadListener(this);

        cancelView = (TextView) findViewById(R.id.add2class_serch_cancle);
        searchEdit = (EditText) findViewById(R.id.add2class_edit_serch);
        deleteView = findViewById(R.id.del_view);
        // The clear button starts hidden; PodcastSearchTextWatcher gets this activity and can
        // toggle it as text changes.
        deleteView.setVisibility(View.GONE);
        deleteView.setOnClickListener(new ClearTextClickListener(this));

        historyListView = (ListView) findViewById(R.id.podcast_history_listView);
        resultListView = (ListView) findViewById(R.id.podcast_serch_resutl_listView);

        searchLayout = (LinearLayout) findViewById(R.id.podcast_serarch_lin);
        netErrorLayout = (RelativeLayout) findViewById(R.id.podcast_search_net_rel);

        clearHistoryView = (TextView) findViewById(R.id.search_tv_history);
        noHistoryView = (TextView) findViewById(R.id.podcast_tv_no_history);

        bindSearchEditor();
        searchEdit.addTextChangedListener(new PodcastSearchTextWatcher(this));

        cancelView.setOnClickListener(new FinishSearchClickListener(this));
        clearHistoryView.setOnClickListener(new ResetHistoryClickListener(this));

    }

    final void setNetErrorVisible(boolean isNetError) {
        if (isNetError) {
            searchLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty filter uses historyRecords itself, so the sort below reorders the stored list in
     * place. Otherwise a record matches when its keyword contains the filter, or when its pinyin
     * starts with it. For example, the filter "th1" matches the keyword "math101" through indexOf.
     */
    final void filterHistory(String filterStr) {
        List<SearchColumns> filterList = new ArrayList<SearchColumns>();
        if (StringUtils.isEmpty(filterStr)) {
            filterList = historyRecords;
        } else {
            for (SearchColumns history : historyRecords) {
                String name = history.getKeyword();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.toPinyin(name)
                        .startsWith(filterStr.toString())) {
                    filterList.add(history);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterList, pinyinComparator);
        historyAdapter.setItems(filterList);
    }

    final void saveSearchHistory(String keyword) {
        // A null or empty keyword is neither saved nor searched, and lastKeyword stays as it was.
        if (TextUtils.isEmpty(keyword))
            return;

        SearchColumns history = new SearchColumns();
        history.setType(1);
        history.setKeyword(keyword);

        // If save reports false, the keyword is still searched but is not added to the in-memory
        // history.
        if (searchManager.getService().save(history)) {
            historyRecords.add(history);
        }
        searchLayout.setVisibility(View.GONE);
        searchNewKeyword(this, keyword);
        // Set after the page-1 request starts; footer loads use this keyword for the following
        // pages.
        lastKeyword = keyword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.v2_podcast_activity_search);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus2.getInstance().unregister(12, this);
        super.onDestroy();
    }

    public void searchNewKeyword(Activity mActivity, String keyword) {
        // A new keyword always restarts at page 1, whatever page the last keyword had reached.
        pageNum = 1;
        requestSearch(mActivity, keyword, pageNum, true);
    }

    @Override
    public void onEvent(Event event) {
        runOnUiThread(new PodcastSearchResultRunnable(this, event));
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Footer pulls are ignored until a keyword has been searched.
        if (!TextUtils.isEmpty(lastKeyword)) {
            loadNextPage(this, lastKeyword);
        }
    }

    public void loadNextPage(Activity mActivity, String keyword) {
        // The counter moves before the reply arrives, so showSearchResults has to step it back
        // when a page comes back empty and not last.
        pageNum++;
        requestSearch(mActivity, keyword, pageNum, true);
    }

    /**
     * Sends the same five fields twice: once in dataMap, which is signed together with the
     * session's searchPath, and once as query parameters with the signature added as "sign". The
     * two sets must hold identical values. A missing gradeId preference is sent as "0", and time
     * is the current epoch milliseconds. The pageNum parameter shadows the field.
     */
    private void requestSearch(Activity mActivity, String keyword, int pageNum, boolean flag) {
        String gradeId = String.valueOf(PreferenceUtils.getInt2(mActivity, "gradeId", 0));
        String jid = UserInfoUtil.getJid(C2HW_Application.getAppContext());
        String time = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("jid", jid);
        dataMap.put("searchKey", keyword);
        dataMap.put("gradeId", gradeId);
        dataMap.put("pageNum", String.valueOf(pageNum));
        dataMap.put("time", time);


        RequestParams digest = new RequestParams();
        digest.addQueryStringParameter("jid", jid);
        digest.addQueryStringParameter("searchKey", keyword);
        digest.addQueryStringParameter("gradeId", gradeId);
        digest.addQueryStringParameter("pageNum", String.valueOf(pageNum));
        digest.addQueryStringParameter("time", time);
        // The signature covers only the five fields in dataMap, not the sign itself or the URL
        // host.
        digest.addQueryStringParameter("sign", SignUtil.sign(SessionManager.getSession(mActivity.getApplicationContext()).searchPath, dataMap));
        HttpRequest.get(mActivity, SessionManager.getSession(mActivity.getApplicationContext()).searchUrl, digest,
                new PodcastSearchCallback(this, flag, mActivity));
    }

    /**
     * Package-visible handler for a search reply. If isFooterload is true, a page is appended;
     * otherwise the list is replaced after a new search. For example, a new search returning 10
     * items followed by a footer page of 5 leaves 15 results.
     */
    final void showSearchResults(boolean isFooterload, List<PodcastBean> searchList, boolean isLastPage) {
        setNetErrorVisible(false);
        if (isFooterload) {
            if (searchList != null) {
                searchResults.addAll(searchList);
            } else if (!isLastPage) {
                // A failed page is asked for again on the next footer load.
                pageNum--;
            }
            // The last page turns footer loading off; only a later non-footer reply turns it back
            // on.
            if (isLastPage)
                refreshView.setLoadMoreEnable(false);

            refreshView.onFooterLoadFinish();
            // The adapter is handed searchResults again even when nothing was appended.
            resultAdapter.setPodcasts(searchResults);
        } else {
            if (searchList != null) {
                // The old list object is emptied before the field points at the reply's list, so
                // later footer pages are appended to the reply's list object.
                searchResults.clear();
                searchResults = searchList;
                resultAdapter.setPodcasts(searchResults);
            }
            // A fresh search result always re-enables footer loading, even if an earlier search
            // had reached its last page.
            refreshView.setLoadMoreEnable(true);
            refreshView.onHeaderRefreshFinish();
        }
        // noHistoryView also serves as the "no results" marker: it shows when the result list is
        // empty after either path.
        if (searchResults.size() == 0) {
            noHistoryView.setVisibility(View.VISIBLE);
        } else {
            noHistoryView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshOnResume() {}
}
