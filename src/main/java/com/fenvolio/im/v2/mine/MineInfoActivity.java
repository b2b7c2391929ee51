/*
 * Shows the signed-in user's profile, including avatar, name, id, sex, grade, school and rows that
 * depend on the role. refreshInfo fills these views from stored preferences and, when a network is
 * available, also starts a server query handled by MineInfoLoadCallback. Other classes can set the
 * static needRefresh flag, and onResume then clears it and calls refreshInfo. updateUserField and
 * uploadPhoto each show a loading indicator and send a request whose callback receives this
 * activity.
 */
package com.fenvolio.im.v2.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.NetworkUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

import java.io.File;

public class MineInfoActivity extends BaseActivity {

    /**
     * Static, so it outlives any one instance; onResume resets it before reloading so that one
     * request causes one reload.
     */
    public static boolean needRefresh = false;

    View phoneView;
    View pwdView;
    View bottomView;
    View phoneViewLine;
    ImageView pwdViewLine;
    ImageView arrowView;

    ImageView bigPhotoView;
    ImageView photoView;
    ImageView userTypeImg;
    TextView nameText;
    TextView idText;
    TextView phoneText;
    TextView sexText;
    TextView cityText;
    TextView gradeText;
    TextView schoolText;
    TextView schoolIpText;

    View schoolIpView;

    View trueNameView;
    View pschoolView;
    View normalView;

    View childView;
    View childArrow;
    TextView childText;

    TextView trueNameText;
    TextView pschoolText;

    ImgChoiceDialog dialog;
    /**
     * Built when the field is initialised, with this activity, to handle choices in the photo
     * dialog.
     */
    DialogInterface.OnClickListener dialogListener = new MineInfoPhotoChoiceListener(MineInfoActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_info);
        setTitle(getResources().getString(R.string.title_mine_info));
        setBackClickListener(new MineInfoFinishListener(MineInfoActivity.this));

        trueNameView = findViewById(R.id.truename_view);
        pschoolView = findViewById(R.id.pschool_view);
        normalView = findViewById(R.id.normal_view);

        childView = findViewById(R.id.child_view);
        childArrow = findViewById(R.id.child_arrow);
        childText = (TextView) findViewById(R.id.child_txt);

        pwdView = findViewById(R.id.pwd_view);
        phoneView = findViewById(R.id.phone_view);
        phoneViewLine = findViewById(R.id.phone_view_line);
        bottomView = findViewById(R.id.bottom_view);
        // The phone row and its divider are always hidden here, even though a click listener is
        // attached to the row below.
        phoneView.setVisibility(View.GONE);
        phoneViewLine.setVisibility(View.GONE);
        pwdViewLine = (ImageView) findViewById(R.id.pwd_view_line);
        arrowView = (ImageView) findViewById(R.id.arrow_view);
        bigPhotoView = (ImageView) findViewById(R.id.big_photo_view);
        photoView = (ImageView) findViewById(R.id.photo_view);
        userTypeImg = (ImageView) findViewById(R.id.user_type_img);
        nameText = (TextView) findViewById(R.id.name_txt);
        idText = (TextView) findViewById(R.id.id_txt);
        phoneText = (TextView) findViewById(R.id.phone_txt);
        sexText = (TextView) findViewById(R.id.sex_txt);
        cityText = (TextView) findViewById(R.id.city_txt);
        gradeText = (TextView) findViewById(R.id.grade_txt);
        schoolText = (TextView) findViewById(R.id.school_txt);
        schoolIpText = (TextView) findViewById(R.id.school_ip);
        schoolIpView = findViewById(R.id.view_school_ip);

        trueNameText = (TextView) findViewById(R.id.true_name_txt);
        pschoolText = (TextView) findViewById(R.id.pschool_txt);

        // Each listener is built with this activity and reaches its fields directly, which is why
        // all views are looked up first.
        bigPhotoView.setOnClickListener(new MineInfoHideTipListener(MineInfoActivity.this));
        findViewById(R.id.head_view).setOnClickListener(new MineInfoAvatarClickListener(MineInfoActivity.this));
        photoView.setOnClickListener(new MineInfoPhotoPreviewClickListener(MineInfoActivity.this));
        findViewById(R.id.phone_view).setOnClickListener(new MineInfoBindPhoneClickListener(MineInfoActivity.this));
        findViewById(R.id.pwd_view).setOnClickListener(new MineInfoEditPwdClickListener(MineInfoActivity.this));
        findViewById(R.id.sex_view).setOnClickListener(new MineInfoSexClickListener(MineInfoActivity.this));
        findViewById(R.id.city_view).setOnClickListener(new MineInfoNickClickListener(MineInfoActivity.this));

        normalView.setOnClickListener(new MineInfoNormalClickListener(MineInfoActivity.this));

        // Runs last because it writes into the views found above.
        refreshInfo();
    }

    /**
     * Back first closes the enlarged photo if it is showing. Other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It closes the enlarged photo if that is showing, and otherwise
        // finishes the activity itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bigPhotoView.getVisibility() == View.VISIBLE) {
                bigPhotoView.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the server query only when connected, then fills every view from stored preferences
     * at once without waiting for the reply.
     */
    final void refreshInfo() {
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            LoadingProgressHelper.startLoadingActivity(getActivity());
            HttpRequests.queryOwnUserInfo(getActivity(), new MineInfoLoadCallback(MineInfoActivity.this));
        }

        ImageLoaderHelper.displayWithSizes(PreferenceUtils.getString2(getActivity(), "photo", ""),
                photoView, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);
        nameText.setText(PreferenceUtils.getString2(getApplicationContext(), "user_name", ""));
        idText.setText(UserInfoUtil.getJid(getApplicationContext()));

        // Phone and city are cleared rather than read from storage.
        phoneText.setText("");
        // 1 and 2 map to their own labels. Any other value, including the default 0 for a missing
        // key, shows tag_sex_0.
        int sex = PreferenceUtils.getInt2(getApplicationContext(), "sex", 0);
        switch (sex) {
            case 1:
                sexText.setText(getResources().getString(R.string.tag_sex_1));
                break;
            case 2:
                sexText.setText(getResources().getString(R.string.tag_sex_2));
                break;
            default:
                sexText.setText(getResources().getString(R.string.tag_sex_0));
                break;
        }

        cityText.setText("");

        // The stored gradeId (0 if missing) goes through GradeSubjectUtils.gradeName, and a fixed
        // suffix string is appended.
        gradeText.setText(GradeSubjectUtils.gradeName(PreferenceUtils.getInt2(getApplicationContext(), "gradeId", 0)) + getResources().getString(R.string.tag_grade_txt));
        schoolText.setText(PreferenceUtils.getString2(getApplicationContext(), "schoolName", ""));

        // Types 1 and 2 get the teacher badge and type 6 gets the parent badge; for other types
        // header_out keeps its layout visibility.
        int userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);
        switch (userType) {
            case 1:
            case 2:
                findViewById(R.id.header_out).setVisibility(View.VISIBLE);
                userTypeImg.setImageResource(R.drawable.teacher_identity);
                break;
            case 6:
                findViewById(R.id.header_out).setVisibility(View.VISIBLE);
                userTypeImg.setImageResource(R.drawable.parent_identity);
            default:
                break;
        }

        // This second switch on the same type picks the rows to show. Type 6 gets a read-only
        // child row with no arrow; types 1 and 2 get real-name and school rows. For other types
        // bottomView keeps its layout visibility.
        switch (userType) {
            case 6:
                bottomView.setVisibility(View.GONE);
                childView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.VISIBLE);
                childView.setBackgroundColor(getResources().getColor(R.color.white));
                childText.setTextColor(getResources().getColor(R.color.f3));
                childView.setClickable(false);
                childArrow.setVisibility(View.GONE);

                // If no child name is stored, the tag_no_push string is shown instead.
                childText.setText(PreferenceUtils.getString2(getApplicationContext(), "childName", getResources().getString(R.string.tag_no_push)));
                break;
            case 1:
            case 2:
                bottomView.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);

                trueNameView.setVisibility(View.VISIBLE);
                pschoolView.setVisibility(View.VISIBLE);

                // When a key is missing, the text falls back to a resource string instead of being
                // left blank.
                trueNameText.setText(PreferenceUtils.getString2(getApplicationContext(), "realName", getResources().getString(R.string.tag_no_push)));
                pschoolText.setText(PreferenceUtils.getString2(getApplicationContext(), "schoolName", getResources().getString(R.string.tag_no_school)));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            refreshInfo();
        }
    }

    /**
     * The sex code is sent as text, and the callback also receives the number.
     */
    final void updateUserField(final int sex) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.updateSex(getActivity(), String.valueOf(sex), new MineInfoSexCallback(MineInfoActivity.this, sex));
    }

    private void uploadPhoto(final String path) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.uploadPhoto(getActivity(), path, new MineInfoUpdateCallback(MineInfoActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns before data is read, so the extras are read only
        // on success.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            // Request 210 returns an image path in the "bitmap" extra, and the upload starts only
            // if that file exists on disk.
            case 210:
                String path = data.getStringExtra("bitmap");
                File file = new File(path);
                if (file.exists()) {
                   uploadPhoto(path);
                }
                break;
            default:
                break;
        }
    }
}
