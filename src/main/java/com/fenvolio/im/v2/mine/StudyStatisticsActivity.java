/*
 * Study statistics menu for one user, with buttons for school, self and after-school study that
 * open the matching detail screen. initView resolves the title and jid from the intent and wires
 * the buttons. loadStatistics then asks the server which sections apply, with a
 * StatisticsCallback. showStudyButtons takes the JSON reply and shows or hides the school and
 * after-school buttons. The stored app mode alone decides whether the self-study button is shown.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.ch.parent.ChildSelfStudyInfo;
import com.fenvolio.im.v2.ch.parent.ChildStudyInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习统计
 */
public class StudyStatisticsActivity extends BaseActivity implements
        View.OnClickListener {

    private LinearLayout schoolStudyButton;
    private LinearLayout selfStudyButton;
    private LinearLayout outschStudyButton;

    /**
     * Whose statistics are shown. It comes from the "jid" extra, or from UserInfoUtil when that
     * extra is missing, and is passed to every detail screen.
     */
    private String jid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v211_activity_statistics_list);

        initView();
        loadStatistics();
    }

    private void initView() {
        // A missing "name" extra falls back to the generic statistics title.
        String name = this.getIntent().getStringExtra("name");
        if (name == null) {
            name = getResources().getString(R.string.tag_statistics);
        }
        setTitle(name);
        jid = this.getIntent().getStringExtra("jid");
        if (jid == null) {
            jid = UserInfoUtil.getJid(getActivity());
        }

        getBackView().setOnClickListener(
                new StudyStatisticsCloseListener(this));

        schoolStudyButton = (LinearLayout) this
                .findViewById(R.id.btn_school_study);
        selfStudyButton = (LinearLayout) this
                .findViewById(R.id.btn_self_study);
        outschStudyButton = (LinearLayout) this
                .findViewById(R.id.btn_outsch_study);
        schoolStudyButton.setOnClickListener(this);
        selfStudyButton.setOnClickListener(this);
        outschStudyButton.setOnClickListener(this);

        // Self study stays visible only when the stored "app_mode" is exactly 0. Any other value,
        // including the -1 default, hides it.
        if (PreferenceUtils.getInt2(
                getActivity().getApplicationContext(),
                "app_mode", -1) != 0) {
            selfStudyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets button visibility from the statistics reply. A button is shown only when its flag is
     * present and equals 1. For example, {"result":1,"data":{"hasSchoolLearn":1}} shows school
     * study and hides after-school study. A reply without "result" or "data" changes nothing. A
     * result that is not positive, or malformed JSON, shows the network error toast.
     */
    final void showStudyButtons(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has("result")) {
                if (jsonObject.getInt("result") > 0) {
                    if (jsonObject.has("data")) {
                        JSONObject object = jsonObject
                                .getJSONObject("data");
                        if (object.has("hasAfterschoolClass") && object.getInt("hasAfterschoolClass") == 1) {
                            outschStudyButton.setVisibility(View.VISIBLE);
                        } else {
                            outschStudyButton.setVisibility(View.GONE);
                        }
                        if (object.has("hasSchoolLearn") && object.getInt("hasSchoolLearn") == 1) {
                            schoolStudyButton.setVisibility(View.VISIBLE);
                        } else {
                            schoolStudyButton.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(StudyStatisticsActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(StudyStatisticsActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No loading indicator is shown here. Until the reply arrives, the buttons keep the visibility
     * set by the layout and initView.
     */
    public void loadStatistics() {
        ApiRequests2.getStudyStatistics(getActivity(), jid,
                new StatisticsCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Maps each button to a type code for launchStudyPage: school is 1, after-school is 2 and
        // self study is 3.
        switch (v.getId()) {
            case R.id.btn_school_study:
                launchStudyPage(1, jid);
                break;
            case R.id.btn_self_study:
                launchStudyPage(3, jid);
                break;
            case R.id.btn_outsch_study:
                launchStudyPage(2, jid);
                break;

            default:
                break;
        }
    }

    /**
     * Types 1 and 2 open ChildStudyInfo and pass the same value as "schoolType". Type 3 opens
     * ChildSelfStudyInfo without that extra. params[0] is the jid, so at least one value must be
     * passed.
     */
    private void launchStudyPage(int type, String... params) {
        Intent intent = new Intent();
        if (type == 1) {
            intent.putExtra("schoolType", 1);
            intent.putExtra("jid", params[0]);
            intent.setClass(getActivity(),
                    ChildStudyInfo.class);
        } else if (type == 2) {
            intent.putExtra("schoolType", 2);
            intent.putExtra("jid", params[0]);
            intent.setClass(getActivity(),
                    ChildStudyInfo.class);
        } else if (type == 3) {
            intent.putExtra("jid", params[0]);
            intent.setClass(getActivity(),
                    ChildSelfStudyInfo.class);
        }
        startActivity(intent);
    }
}
