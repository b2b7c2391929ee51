/*
 * Builds the school picker screen. onCreate wires the search field, clear icon and list to helper
 * listeners that each hold this activity, then shows the loading overlay and asks the server for
 * the school list, whose reply goes to SchoolListCallback. The fields are package-private so those
 * helpers can read and change them. hideKeyboard is shared, and the close listener calls it before
 * finishing.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.SchoolBean;
import com.fenvolio.im.v2.adapter.SchoolAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every school and filters it by the text typed; the school tapped goes back to the caller
 * as "school_name" and "school_id".
 */
public class ChoiceSchoolActivity extends BaseActivity {
    EditText searchEdit;
    View delView;
    ListView schoolList;
    SchoolAdapter schoolAdapter;
    /**
     * Initialised to an empty list, so it is not null before anything else assigns it.
     */
    List<SchoolBean.SchoolData.SchoolItemData> schoolItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choice_school);
        setTitle(getResources().getString(R.string.title_choice_school));
        setBackClickListener(new ChoiceSchoolCloseListener(this));
        searchEdit = (EditText) findViewById(R.id.et_search);
        delView = findViewById(R.id.del_view);
        // The clear icon starts hidden because the search field starts empty.
        delView.setVisibility(View.GONE);
        delView.setOnClickListener(new ClearSearchClickListener(this));
        searchEdit.addTextChangedListener(new SchoolSearchWatcher(this));
        searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        schoolList = (ListView) findViewById(R.id.lv_school);
        schoolList.setOnItemClickListener(new SchoolItemClickListener(this));
        schoolList.setOnTouchListener(new TouchHideListener(this));
        // Started before the request so it covers the wait for the reply handed to
        // SchoolListCallback.
        LoadingProgressHelper.startLoadingActivity(getSelf());
        ApiRequests2.getSchoolList(getSelf(), new SchoolListCallback(this));
    }

    final void hideKeyboard() {
        // Reads searchEdit's window token, so this only works once onCreate has bound the field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }
}
