/*
 * Shows the about screen: a version line built from the app name and version name, a
 * mode-dependent info string, and evaluate and report entries whose links load separately.
 * onCreate sets and starts an AboutPresenter, asks it to load, and then builds the views. The
 * presenter's result arrives through showAboutInfo, which stores the bean and shows or hides the
 * link row. showAboutInfo uses evaluateLinkLayout, which initView assigns, so the result must
 * arrive after initView returns. The presenter is detached in onDestroy.
 */
package com.fenvolio.im.v2.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.mvp.login.contract.YangAboutContract;
import com.fenvolio.im.mvp.login.bean.YangAboutBean;
import com.fenvolio.im.mvp.login.presenter.AboutPresenter;
import com.fenvolio.im.v3.setting.WebViewNewActivity;

public class AppInfoActivity extends BaseActivity implements View.OnClickListener, YangAboutContract.View2<AboutPresenter> {

    private AboutPresenter presenter;
    /**
     * Null until showAboutInfo runs; while it or its data is null, onClick ignores every tap.
     */
    private YangAboutBean aboutData;
    private LinearLayout evaluateLinkLayout;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.tag_mine_normal_info));
        TextView infoText = (TextView) findViewById(R.id.version);
        String version = getResources().getString(R.string.app_name_info) + AppInfoUtils.getVersionName(getApplicationContext());
        infoText.setText(version);
        setBackClickListener(new AppInfoFinishListener(this));
        findViewById(R.id.tex_evaluate).setOnClickListener(this);
        findViewById(R.id.tex_report).setOnClickListener(this);
        evaluateLinkLayout = (LinearLayout) findViewById(R.id.lin_view);
        TextView tvversion = (TextView) findViewById(R.id.app_version_info);
        // An app_mode of 0, which is also the value used when the preference is unset, selects
        // app_version_info. Any other value selects app_version_info2.
        if (PreferenceUtils.getInt2(getApplicationContext(), "app_mode", 0) == 0) {
            tvversion.setText(getResources().getString(R.string.app_version_info));
        } else {
            tvversion.setText(getResources().getString(R.string.app_version_info2));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until loaded data exists, which keeps null links from being passed to
        // the web view screen.
        if(null==aboutData||null==aboutData.getData()){
            return;
        }
        switch (v.getId()) {
            case R.id.tex_evaluate://评价
                Intent evaluateIntent = new Intent(getActivity(), WebViewNewActivity.class);
                evaluateIntent.putExtra("url",aboutData.getData().getEvaluateLink());
                evaluateIntent.putExtra("title","评价");
                startActivity(evaluateIntent);
                break;
            case R.id.tex_report://举报
                Intent reportIntent = new Intent(getActivity(), WebViewNewActivity.class);
                reportIntent.putExtra("url",aboutData.getData().getReportLink());
                reportIntent.putExtra("title","举报");
                startActivity(reportIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_about);
        // setPresenter fills the presenter field, so it has to run before start and loadAboutInfo
        // dereference that field.
        setPresenter(new AboutPresenter(this));
        presenter.start();
        presenter.loadAboutInfo();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter stop referring to this view once the screen is destroyed.
        presenter.detach();
    }

    @Override
    public void showAboutInfo(YangAboutBean bean) {
        aboutData = bean;
        // The bean is stored even when null, which keeps clicks disabled. A null bean, null data,
        // or any isHasLink value other than 1 all hide the row.
        if (null != bean) {
            if (null != aboutData.getData()) {
                //1：显示，其他：不显示
                int isHasLink = aboutData.getData().getIsHasLink();
                if (isHasLink == 1) {
                    evaluateLinkLayout.setVisibility(View.VISIBLE);
                } else {
                    evaluateLinkLayout.setVisibility(View.GONE);
                }
            } else {
                evaluateLinkLayout.setVisibility(View.GONE);
            }
        } else {
            evaluateLinkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
