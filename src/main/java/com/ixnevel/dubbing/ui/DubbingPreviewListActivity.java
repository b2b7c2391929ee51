/*
 * Shows a finished dubbing passed in as a Parcelable. The screen holds the title, the average
 * score of the evaluated sentences, a button that plays the composed audio and the list of
 * sentence scores.
 */
package com.ixnevel.dubbing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.AudioRecorder;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.entity.dub.VideoDubbingEntity;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.dubbing.adapter.DubbingPreviewListAdapter;
import com.ixnevel.mod_dub.R;

/**
 * 配音预览：合成后的配音、平均分与各句得分
 */
public class DubbingPreviewListActivity extends BaseActivity {

    private static final String EXTRA_ENTITY = "dubbing_preview.entity";

    public static void startActivity(Activity activity, VideoDubbingEntity entity) {
        Intent intent = new Intent(activity, DubbingPreviewListActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        activity.startActivity(intent);
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dubbing_preview_list);
        VideoDubbingEntity entity = getIntent().getParcelableExtra(EXTRA_ENTITY);
        SToolBar toolBar = findViewById(R.id.id_dubbing_preview_tool_bar);
        toolBar.setCenterTxt(entity.title);
        toolBar.setLeftClickListener(v -> finish());
        // Sentences without an evaluation are left out of the average. Overall scores "80" and
        // "91" plus one unevaluated line give 171 / 2 = 85.5, shown as 86分. With none evaluated
        // the score is 0.
        float sum = 0;
        int count = 0;
        for (VideoLetterEntity letter : entity.videoSubtitleList) {
            if (letter.isEvaluation) {
                sum += XSNumberFormatUtils.stringFormatFloat(letter.overall);
                count++;
            }
        }
        ((TextView) findViewById(R.id.id_dubbing_preview_score)).setText(Math.round(count == 0 ? 0 : sum / count) + "分");
        findViewById(R.id.id_dubbing_preview_play).setOnClickListener(v ->
                AudioRecorder.GetInstance().onPlay(true, entity.saveComposePath));
        RecyclerView list = findViewById(R.id.id_dubbing_preview_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        DubbingPreviewListAdapter adapter = new DubbingPreviewListAdapter(this, entity.videoSubtitleList);
        // The whole sentence list is passed at once, so paging is off.
        adapter.openLoadMore(false);
        list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared player before the screen goes, so playback started here does not
        // outlive it.
        AudioRecorder.GetInstance().onPlay(false, null);
        super.onDestroy();
    }
}
