/*
 * Shows a submitted dubbing record on the preview layout. The entity travels as Gson JSON in the
 * intent and is rebuilt in onCreate. It fills the title, the stored average score, a play button
 * for the composed audio and the sentence scores.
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
import com.google.gson.Gson;
import com.ixnevel.corelib.core.AudioRecorder;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.entity.dub.VideoDubbingInfoEntity;
import com.ixnevel.dubbing.adapter.ExerciseRecordAdapter;
import com.ixnevel.mod_dub.R;

/**
 * 配音记录详情：已提交的配音、平均分与各句得分
 */
public class ExerciseRecordActivity extends BaseActivity {

    private static final String EXTRA_ENTITY = "exercise_record.entity";

    public static void startActivity(Activity activity, VideoDubbingInfoEntity entity) {
        Intent intent = new Intent(activity, ExerciseRecordActivity.class);
        // Sent as a JSON string, so the entity needs no Parcelable support. The receiver gets a
        // new copy, not this object.
        intent.putExtra(EXTRA_ENTITY, new Gson().toJson(entity));
        activity.startActivity(intent);
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the preview layout, which is why the view ids carry the preview prefix.
        setContentView(R.layout.activity_dubbing_preview_list);
        VideoDubbingInfoEntity entity = new Gson().fromJson(getIntent().getStringExtra(EXTRA_ENTITY), VideoDubbingInfoEntity.class);
        SToolBar toolBar = findViewById(R.id.id_dubbing_preview_tool_bar);
        toolBar.setCenterTxt(entity.title);
        toolBar.setLeftClickListener(v -> finish());
        ((TextView) findViewById(R.id.id_dubbing_preview_score)).setText(entity.average + "分");
        findViewById(R.id.id_dubbing_preview_play).setOnClickListener(v ->
                AudioRecorder.GetInstance().onPlay(true, entity.saveComposePath));
        RecyclerView list = findViewById(R.id.id_dubbing_preview_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        ExerciseRecordAdapter adapter = new ExerciseRecordAdapter(this, entity.dubbingSubtitleList);
        adapter.openLoadMore(false);
        list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared AudioRecorder so that playback does not continue after the screen
        // closes.
        AudioRecorder.GetInstance().onPlay(false, null);
        super.onDestroy();
    }
}
