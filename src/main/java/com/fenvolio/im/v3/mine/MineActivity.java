/*
 * Shows and edits the signed-in user's profile. onCreate binds every view into package-visible
 * fields, wires the click listeners and creates one instance of each editor fragment; the helper
 * listeners and callbacks in this package read and write those fields directly. The profile is
 * first drawn from cached preferences and then refreshed by UserInfoCallback, which also updates
 * the cache. Editors appear one at a time in viewGroup through showFragment.
 */
package com.fenvolio.im.v3.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.NetworkUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v3.mine.page.BindPhoneFragmnet;
import com.fenvolio.im.v3.mine.page.EditNameFragment;
import com.fenvolio.im.v3.mine.page.EditPwdFragment;
import com.fenvolio.im.v3.mine.page.EditSexFragment;
import com.fenvolio.im.v3.mine.page.EmptyFragment;

public class MineActivity extends SuperBaseActivity {

    /**
     * Each fragment is created once in onCreate and reused on every swap into viewGroup.
     * emptyFragment is the resting state, with no editor open.
     */
    EmptyFragment emptyFragment;
    EditNameFragment editNameFragment;
    BindPhoneFragmnet bindPhoneFragment;
    EditPwdFragment editPwdFragment;
    EditSexFragment editSexFragment;

    ViewGroup viewGroup;

    ImageView photoImg;
    TextView nameTxt;
    TextView codeTxt;
    TextView nameHintTxt;
    TextView jidHintTxt;

    TextView phoneTxt;
    TextView sexTxt;
    TextView cityTxt;
    TextView gradeTxt;
    TextView schoolTxt;
    TextView schoolIpTxt;

    View nameChangeBtn;
    View pwdLayout;
    View phoneLayout;
    View sexLayout;
    View phoneLine;
    View pwdLine;
    View schoolIpLayout;
    ImageView arrowImg;

    View.OnClickListener clickListener = new TabClickListener(this);


    /**
     * Clears the highlight on all four tab rows. TabClickListener calls it before highlighting the
     * row that was tapped.
     */
    final void resetTabBackgrounds(){
        nameChangeBtn.setBackgroundResource(R.color.v3_g1);
        phoneLayout.setBackgroundResource(R.color.v3_g1);
        pwdLayout.setBackgroundResource(R.color.v3_g1);
        sexLayout.setBackgroundResource(R.color.v3_g1);
    }


    final void loadUserInfo() {

        // The server request is sent only when a network is connected. The cached values below are
        // shown either way, so the screen still fills when offline.
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            LoadingProgressHelper.startLoadingActivity(this);
            HttpRequests.queryOwnUserInfo(this,new UserInfoCallback(this));

        }

        showCachedUserInfo();

    }


    /**
     * Sends the new sex code as a decimal string, so 2 becomes "2". SexUpdateCallback then either
     * updates the row or reopens the sex editor.
     */
    public void updateSex(final int sex)
    {
        LoadingProgressHelper.startLoadingActivity(this);
        HttpRequests.updateSex(this, sex + "", new SexUpdateCallback(this,sex));
    }

    /**
     * Closes any open editor by swapping in emptyFragment, clears the tab highlights and reloads
     * the profile. The avatar and city listeners call it before opening their own screens.
     */
    public void registerLoginReceiver() {
        getSupportFragmentManager().beginTransaction().replace(viewGroup.getId(), emptyFragment).commitAllowingStateLoss();

        resetTabBackgrounds();
        loadUserInfo();
    }


    // Fills the views from the locally stored user preferences.
    public void showCachedUserInfo()
    {
        int u_type = PreferenceUtils.getInt2(this.getApplicationContext(), "uType", 0);
        // The user code line is written only for user types 3 and 4. For any other type, including
        // the default 0, codeTxt keeps whatever it held.
        if(u_type == 3 || u_type == 4){
            codeTxt.setText(getResources().getString(R.string.tag_mine_code)+PreferenceUtils.getString2(this.getApplicationContext(), "user_code",""));
        }


        ImageLoaderHelper.displayWithSizes(PreferenceUtils.getString2(this.getApplicationContext(), "photo", ""), photoImg, R.drawable.v2_img_user_default,
                R.drawable.v2_img_user_default);
        // nameTxt shows the cached "user_name", which UserInfoCallback fills from the nickname,
        // whereas a server reply sets nameTxt from the user name field.
        nameTxt.setText(PreferenceUtils.getString2(this.getApplicationContext(), "user_name", ""));
        nameHintTxt.setText(PreferenceUtils.getString2(this.getApplicationContext(), "user_name", ""));
        jidHintTxt.setText(UserInfoUtil.getJid(this.getApplicationContext()));

        // Phone and city are not cached, so they are blanked here and refilled only by a
        // successful server reply.
        phoneTxt.setText("");

        int sex=PreferenceUtils.getInt2(this.getApplicationContext(), "sex", 0);
        // Codes 1 and 2 have their own labels. Code 0, which is the default when nothing is
        // cached, and any other value use tag_sex_0.
        switch (sex) {
            case 1:
                sexTxt.setText(getResources().getString(R.string.tag_sex_1));
                break;
            case 2:
                sexTxt.setText(getResources().getString(R.string.tag_sex_2));
                break;
            default:
                sexTxt.setText(getResources().getString(R.string.tag_sex_0));
                break;
        }
        cityTxt.setText("");
        gradeTxt.setText(GradeSubjectUtils.gradeName(PreferenceUtils.getInt2(this.getApplicationContext(), "gradeId", 0)) + getResources().getString(R.string.tag_grade_txt));
        schoolTxt.setText(PreferenceUtils.getString2(this.getApplicationContext(), "schoolName", ""));

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_mian);

        findViewById(R.id.backBtn).setOnClickListener(new FinishClickListener(this));


        viewGroup = (ViewGroup) findViewById(R.id.viewGroup);


        photoImg = (ImageView) findViewById(R.id.photoImg);
        nameTxt = (TextView) findViewById(R.id.nameTxt);
        codeTxt = (TextView) findViewById(R.id.codeTxt);
        nameHintTxt = (TextView) findViewById(R.id.nameHint);
        jidHintTxt = (TextView) findViewById(R.id.jidHint);

        nameHintTxt = (TextView) findViewById(R.id.nameHint);
        nameHintTxt = (TextView) findViewById(R.id.nameHint);
        nameHintTxt = (TextView) findViewById(R.id.nameHint);
        nameHintTxt = (TextView) findViewById(R.id.nameHint);
        nameHintTxt = (TextView) findViewById(R.id.nameHint);
        nameHintTxt = (TextView) findViewById(R.id.nameHint);


        nameChangeBtn = findViewById(R.id.nameChBtn);
        pwdLayout = findViewById(R.id.pwd_view);
        phoneLayout = findViewById(R.id.phone_view);
        sexLayout = findViewById(R.id.sex_view);
        phoneLine = findViewById(R.id.phone_view_line);
        pwdLine = findViewById(R.id.pwd_view_line);
        arrowImg = (ImageView) findViewById(R.id.arrow_view);
        phoneTxt = (TextView) findViewById(R.id.phone_txt);
        sexTxt = (TextView) findViewById(R.id.sex_txt);
        cityTxt = (TextView) findViewById(R.id.city_txt);
        gradeTxt = (TextView) findViewById(R.id.grade_txt);
        schoolTxt = (TextView) findViewById(R.id.school_txt);
        schoolIpTxt = (TextView) findViewById(R.id.school_ip);
        schoolIpLayout = findViewById(R.id.view_school_ip);

        phoneLayout.setVisibility(View.GONE);
        phoneLine.setVisibility(View.GONE);

        photoImg.setOnClickListener(new AvatarClickListener(this));

        phoneLayout.setOnClickListener(clickListener);
        pwdLayout.setOnClickListener(clickListener);
        sexLayout.setOnClickListener(clickListener);

        findViewById(R.id.city_view).setOnClickListener(new CityClickListener(this));



        editNameFragment = new EditNameFragment();
        emptyFragment = new EmptyFragment();
        bindPhoneFragment = new BindPhoneFragmnet();
        editPwdFragment = new EditPwdFragment();
        editSexFragment = new EditSexFragment();


        // This runs last because showCachedUserInfo and the reply callback both write to the views
        // bound above.
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The profile reloads on every return to the screen, so on first start it is requested
        // from both onCreate and onResume.
        loadUserInfo();
    }


    public void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets a swap triggered by a late server reply go through after
        // the state is saved instead of throwing. Such a change can be lost if the activity is
        // restored.
        getSupportFragmentManager().beginTransaction().replace(viewGroup.getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    public void refreshOnResume() {

    }

}
