/*
 * Loads the list of third-party projects. It shows the loading indicator, then asks AuthApi for
 * the projects, with the reply handed to a ThirdProjectCallback built around this activity. The
 * confirm button's ProjectConfirmClickListener later reads the adapter field to store the choice
 * and close.
 */
package com.fenvolio.im.mvp.login;

import android.os.Bundle;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.mvp.login.adapter.ProjectAdapter;
import com.fenvolio.im.v3.utils.AuthApi;

/**
 * Lists the third-party projects a user can sign in through; the chosen one is kept (the
 * "third_progectId" setting) and sent with the next login.
 */
public class ThirdProgectActivity extends SuperBaseActivity {

    /**
     * Package-visible so that other classes in this package can reach it; it is null until set
     * from outside this class, which the confirm listener checks.
     */
    ProjectAdapter adapter;
    ListView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvp_activity_third_project);
        recyclerView = findViewById(R.id.list_third_project);
        findViewById(R.id.btn_third_project_confirm).setOnClickListener(new ProjectConfirmClickListener(this));
        // The indicator is started before the request is sent, so it covers the whole wait;
        // nothing in this class stops it.
        LoadingProgressHelper.startLoadingActivity(this);
        AuthApi.getThirdPartyProjects(new ApiCallback(new ThirdProjectCallback(this, this)));
    }

    @Override
    public void refreshOnResume() {
    }
}
