/*
 * Hosts one topic's task cards in a TopicTaskFragment, titled from the intent. The topic id and
 * belong type are passed from the intent into the fragment, and the up arrow closes the screen.
 */
package com.fenvolio.im.v3.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.v3.fragment.TopicTaskFragment;

/**
 * The task cards of one topic ("topicId" extra, titled with the "courseName" extra); "belongType"
 * tells a class topic from a personal one.
 */
public class TopicTaskActivity extends SuperBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_topic_task);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getIntent().getStringExtra("courseName"));
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on the first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            TopicTaskFragment fragment = TopicTaskFragment.newInstance(getIntent().getStringExtra("topicId"),
                    getIntent().getIntExtra("belongType", 0));
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_topic_task, fragment).commit();
        }
    }

    @Override
    public void refreshOnResume() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
