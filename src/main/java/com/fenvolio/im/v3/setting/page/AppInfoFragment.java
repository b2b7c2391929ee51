/*
 * Shows the about page: the version line, a mode-dependent info text, and a pair of links for
 * evaluating and reporting that open in WebViewNewActivity. onViewCreated builds an
 * AboutPresenter, starts it and requests the about info, then binds the views. The presenter
 * answers through showAboutInfo, which stores the bean and decides whether the link row is
 * visible. Clicks on the links do nothing until that bean has arrived with data, and onDetach
 * releases the presenter.
 */
package com.fenvolio.im.v3.setting.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.mvp.login.contract.YangAboutContract;
import com.fenvolio.im.mvp.login.bean.YangAboutBean;
import com.fenvolio.im.mvp.login.presenter.AboutPresenter;
import com.fenvolio.im.v3.setting.WebViewNewActivity;

/**
 * 应用程序 信息
 */
public class AppInfoFragment extends Fragment implements View.OnClickListener, YangAboutContract.View2<AboutPresenter> {

    private AboutPresenter presenter;

    private YangAboutBean aboutBean;
    private View rootView;
    private LinearLayout linView;

    /**
     * Gives the presenter the host activity through the contract's View2 interface.
     */
    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    /**
     * Needs rootView, so it can only run after onViewCreated has stored the view.
     */
    @Override
    public void initView(){
        TextView textView = (TextView) rootView.findViewById(R.id.version);
        textView.setText(getResources().getString(R.string.app_name_info) + AppInfoUtils.getVersionName(getActivity().getApplicationContext()));

        TextView appVersionInfo = (TextView) rootView.findViewById(R.id.app_version_info);

        // A stored "app_mode" of 0, or no stored value at all, picks app_version_info; any other
        // value picks app_version_info2.
        int userType = PreferenceUtils.getInt2(getActivity().getApplicationContext(), "app_mode", 0);
        if (userType == 0) {
            appVersionInfo.setText(getResources().getString(R.string.app_version_info));
        }else {
            appVersionInfo.setText(getResources().getString(R.string.app_version_info2));
        }

        rootView.findViewById(R.id.tex_evaluate).setOnClickListener(this);
        rootView.findViewById(R.id.tex_report).setOnClickListener(this);
        linView = (LinearLayout) rootView.findViewById(R.id.lin_view);

        // The same key is read here with default -1, so when "app_mode" was never stored the text
        // above takes the mode-0 wording but the link row stays hidden.
        if (PreferenceUtils.getInt2(C2HW_Application.getAppContext(), "app_mode", -1) == 0){
            linView.setVisibility(View.VISIBLE);
        }else {
            linView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {

        // Both targets need links from the loaded bean; taps before it arrives, or when it carries
        // no data, are ignored.
        if (aboutBean != null && aboutBean.getData() != null) {
            switch (view.getId()) {
                case R.id.tex_evaluate:
                    Intent evaluateIntent = new Intent(getActivity(), WebViewNewActivity.class);
                    evaluateIntent.putExtra("url", aboutBean.getData().getEvaluateLink());
                    evaluateIntent.putExtra("title", "评价");
                    startActivity(evaluateIntent);
                    break;
                case R.id.tex_report:
                    Intent reportIntent = new Intent(getActivity(), WebViewNewActivity.class);
                    reportIntent.putExtra("url", aboutBean.getData().getReportLink());
                    reportIntent.putExtra("title", "举报");
                    startActivity(reportIntent);
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_about, container, false);
        return view;
    }

    /**
     * Releases the presenter that onViewCreated created.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPresenter(new AboutPresenter(this));
        presenter.start();

        presenter.loadAboutInfo();

        this.rootView = view;

        initView();
    }

    /**
     * Overrides the visibility chosen in initView with the server's answer: the row shows only
     * when the data reports a link flag of 1, and a missing bean or missing data hides it.
     */
    @Override
    public void showAboutInfo(YangAboutBean bean) {

        this.aboutBean = bean;
        if (aboutBean != null && aboutBean.getData() != null) {
            if (aboutBean.getData().getIsHasLink() == 1) {
                linView.setVisibility(View.VISIBLE);
            }else {
                linView.setVisibility(View.GONE);
            }
        }else {
            linView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(AboutPresenter presenter) {
        this.presenter = presenter;
    }
}
