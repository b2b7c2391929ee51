/*
 * Shows a blank page with a loading dialog while the launcher's request is resolved.
 * TokenFetchCallback fills the token fields and then calls loadMaterialInfo for lesson types.
 * MaterialVersionCallback sets versionId and calls requestJumpUri, which posts to the OAuth jump
 * service. LauncherJumpCallback opens the returned URL and finishes this page. The callbacks
 * dismiss the dialog when the chain stops.
 */
package com.fenvolio.im.v3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.bean.LauncherGalneRexBean;
import com.fenvolio.im.v3.utils.HttpHelper;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.example.ui.widget.dialog.LoadingDialog;

import java.util.HashMap;

/**
 * The page a launcher's English request passes through (extras "type", 101 to 105, and "data",
 * the lesson): it fetches the English module's tokens, for the lesson types (101, 103, 104, 105)
 * the version of the lesson's material too, then asks the OAuth jump address for the page of the
 * type and opens it.
 */
public class TransitionalPageActivity extends Activity {

    /**
     * The lesson pages of types 101, 103, 104 and 105, in the order the teacher's task choice holds
     * them; type 102 opens the homework list, which needs no lesson.
     */
    private static final String[] LESSON_PAGES = {"newSyncWork", "syncWork", "spoken", "winterAssign"};

    /**
     * -1 when the "type" extra is missing; requestJumpUri reads it to pick the target page.
     */
    static int workType;

    /**
     * May be null when the "data" extra is missing; the token request then gets a null lesson id.
     */
    LauncherGalneRexBean launcherData;
    String loginToken;
    String accessToken;
    String appId;
    /** The lesson id. */
    String appMemo;
    /**
     * Stays 0 unless MaterialVersionCallback supplies a version.
     */
    int versionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_none);
        workType = getIntent().getIntExtra("type", -1);
        launcherData = (LauncherGalneRexBean) getIntent().getSerializableExtra("data");
        // The dialog stays up across all the chained requests until one of the callbacks dismisses
        // it.
        LoadingDialog.show(this);
        // The launcher's lessons are a student's (user type 1 of the token request).
        RequestUtils.requestCourseAction(this, 1, null, launcherData == null ? null : launcherData.getLessonId(),
                new CallbackWrapper(new TokenFetchCallback(this, this)));
    }

    final void loadMaterialInfo() {
        // An empty grade id is sent as 0.
        String gradeId = launcherData.getGradeId();
        RequestUtils.requestMaterial(this, launcherData.getMaterialId(), TextUtils.isEmpty(gradeId) ? 0 : Integer.parseInt(gradeId),
                new CallbackWrapper(new MaterialVersionCallback(this)));
    }

    final void requestJumpUri(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("redirect", "2");
        params.put("pid", "2");
        params.put("accessToken", accessToken);
        params.put("loginToken", loginToken);
        // The homework list needs no lesson, so its uriParams stay empty.
        if (workType == 102) {
            params.put("jumpUri", "homelist");
            params.put("uriParams", "");
        } else {
            // Type 101 maps to index 0; 103, 104 and 105 map to 103−102=1, 2 and 3, which are
            // syncWork, spoken and winterAssign.
            params.put("jumpUri", LESSON_PAGES[workType == 101 ? 0 : workType - 102]);
            // For example, versionId 7 with an appMemo of "abc" gives "version_id=7&app_memo=abc".
            params.put("uriParams", "version_id=" + versionId + "&" + "app_memo=" + appMemo);
        }
        // The post goes to the URL the caller passes in, which MaterialVersionCallback takes from
        // the session.
        HttpHelper.post(url, params, new LauncherJumpCallback(this));
    }
}
