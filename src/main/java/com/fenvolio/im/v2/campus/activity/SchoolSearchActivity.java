/*
 * Lets the user search a school list. onCreate wires the search box and the clear and cancel
 * views, then registers for event 12 and asks SchoolApi to load schools with this activity as
 * listener. Incoming events go to SchoolSearchLoader on the UI thread. filterSchools narrows
 * allSchools by name or pinyin and gives the sorted result to the adapter. Event 12 stays
 * registered until onDestroy.
 */
package com.fenvolio.im.v2.campus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.campus.api.SchoolApi;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.v2.campus.adapter.SchoolSearchAdapter;
import com.fenvolio.im.v2.campus.bean.SchoolBean;
import com.fenvolio.im.v2.campus.view.sortlistview.CharacterParser;
import com.fenvolio.im.v2.campus.view.sortlistview.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索学校
 */
public class SchoolSearchActivity extends BaseActivity implements EventListener {
    EditText searchEdit;
    Activity activity = SchoolSearchActivity.this;
    private SchoolApi schoolManager;
    /**
     * Master list the adapter starts with; filterSchools only reads it, except that an empty
     * filter sorts this same list in place.
     */
    List<SchoolBean> allSchools = new ArrayList<>();
    SchoolSearchAdapter adapter;
    private ListView listView;
    private View cancelView;

    private CharacterParser characterParser;


    private PinyinComparator pinyinComparator;

    boolean isCreate = false;

    View deleteView;

    private void initView() {
        cancelView = findViewById(R.id.found_search_cancel);
        searchEdit = (EditText) findViewById(R.id.found_search_frame);
        deleteView = findViewById(R.id.del_view);
        deleteView.setVisibility(View.GONE);
        deleteView.setOnClickListener(new SchoolSearchClearListener(this));

        isCreate = getIntent().getBooleanExtra("isCreate", false);

        listView = (ListView) findViewById(R.id.add2class_serch_listView);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        cancelView.setOnClickListener(new SchoolSearchCancelClickListener(this));
    }

    private void initData() {
        schoolManager = SchoolApi.getInstance();

        EventBus2.getInstance().register(12, this);

        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        adapter = new SchoolSearchAdapter(this);
        adapter.setSchools(allSchools);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SchoolItemClickListener(this));
        schoolManager.loadSchools(this);
    }

    /**
     * 过滤
     */
    final void filterSchools(String filterStr) {
        List<SchoolBean> schools = new ArrayList<SchoolBean>();

        // An empty filter passes allSchools itself, not a copy, so the sort below reorders the
        // master list.
        if (StringUtils.isEmpty(filterStr)) {
            schools = allSchools;
        } else {
            for (SchoolBean sortModel : allSchools) {
                String name = sortModel.getSchoolName();
                // A school matches when the filter occurs anywhere in its name or is a prefix of
                // the name's pinyin.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getPinyin(name).startsWith(filterStr.toString())) {
                    schools.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(schools, pinyinComparator);
        adapter.setSchools(schools);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_campus_activity_class_search);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters event 12 before super.onDestroy, matching the registration in initData.
        EventBus2.getInstance().unregister(12, this);

        super.onDestroy();
    }

    /**
     * Static one-shot flag: the next instance to resume clears it and then finishes, so one
     * setting closes only one instance.
     */
    public static boolean finishOnResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (finishOnResume) {
            finishOnResume = false;
            finish();
        }
    }

    @Override
    public void onEvent(Event event) {
        // runOnUiThread lets SchoolSearchLoader touch views whichever thread delivers the event.
        runOnUiThread(new SchoolSearchLoader(this, event));
    }
}
