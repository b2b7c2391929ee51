/*
 * Fetches one exam result by the result id from the intent and shows the paper name, the score as
 * own over total, and one line per part. The request is sent straight from onCreate. The response
 * reuses AnswerHomeEntity, reading myScore and each part's score as well as the totals.
 */
package com.ixnevel.mockexam.ui.mockexam;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.core.network.RetrofitRequestManager;
import com.ixnevel.corelib.core.network.observer.ObserverCallback;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.core.network.MoldTestRSManager;
import com.ixnevel.mockexam.entity.v0.answer.AnswerHomeEntity;
import com.ixnevel.mockexam.entity.v0.answer.AnswerQuestionsEntity;
import com.galnerex.mrouter.RouterPaths;
import com.galnerex.mrouter.account.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 战报：一次模考的得分与各部分得分
 */
@Route(path = RouterPaths.ROUTE_SCHOOL_REPORT)
public class SchoolReportActivity extends BaseActivity {

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_report);
        SToolBar toolBar = findViewById(R.id.id_school_report_tool_bar);
        toolBar.setCenterTxt("战报");
        toolBar.setLeftClickListener(v -> finish());
        Map<String, String> params = new HashMap<>();
        params.put("access-token", AppConfig.getInstance().getAccessToken());
        // The key must match the extra the opener sets. A missing id is sent as null.
        params.put("result_id", getIntent().getStringExtra("school_report_a.result_id"));
        RetrofitRequestManager<AnswerHomeEntity> manager = new RetrofitRequestManager<>(this);
        // The shared network manager supplies the request; this screen only consumes its result.
        manager.setSourceObservable(MoldTestRSManager.getInstance().getTranscriptInfo(params));
        manager.setObserverCallback(new ObserverCallback<AnswerHomeEntity>() {
            @Override
            public void onSuccess(AnswerHomeEntity data) {
                showReport(data);
            }

            // A failure leaves the labels as the layout defines them, with no retry.
            @Override
            public void onFailure(String code, String msg, boolean usVisible) {
            }
        });
        manager.subscribe();
    }

    private void showReport(AnswerHomeEntity data) {
        // Without paper data, nothing is filled and the parts label stays unset too.
        if (data == null || data.paper == null) {
            return;
        }
        ((TextView) findViewById(R.id.id_school_report_name)).setText(data.paper.aname);
        ((TextView) findViewById(R.id.id_school_report_score)).setText(data.paper.myScore + " / " + data.paper.totalScore);
        StringBuilder text = new StringBuilder();
        if (data.category != null) {
            for (AnswerQuestionsEntity part : data.category) {
                // For example, a part scored 18 out of 20 gives its name, two spaces, then "18 /
                // 20 分".
                text.append(part.name).append("  ").append(part.score).append(" / ").append(part.totalScore).append(" 分\n");
            }
        }
        ((TextView) findViewById(R.id.id_school_report_parts)).setText(text);
    }
}
